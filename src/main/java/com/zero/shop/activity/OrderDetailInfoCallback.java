/*
 * Reads the order info response and, when it carries a message, writes that message and its deal
 * time into the order detail's reason and time views. The "msg" field is itself JSON and is
 * decoded into OrderInfroBean.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zero.shop.bean.OrderInfroBean;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class OrderDetailInfoCallback extends AjaxCallBack {
    final OrderDeatailActivity_V_1_1 activity;

    OrderDetailInfoCallback(OrderDeatailActivity_V_1_1 orderDeatailActivity_V_1_1) {
        this.activity = orderDeatailActivity_V_1_1;
    }

    public void onSuccess(Object t) {
        handleOrderInfoResponse((String) t);
    }

    public void handleOrderInfoResponse(String t) {
        super.onSuccess(t);
        try {
            JSONObject dataObject = new JSONObject(t);
            String code = dataObject.getString("code");
            String msg = dataObject.getString("msg");
            // A "Success" code and a non-empty msg are both required; in any other case nothing
            // changes.
            if (code.equals("Success") && !TextUtils.isEmpty(msg)) {
                OrderInfroBean bean = (OrderInfroBean) new Gson().fromJson(msg, OrderInfroBean.class);
                // Visibility 0 is View.VISIBLE, so the text is filled only when outLl is already
                // shown; this callback never reveals it.
                if (!TextUtils.isEmpty(bean.getMessage()) && this.activity.outLl.getVisibility() == 0) {
                    this.activity.outReasonTv.setText(bean.getMessage());
                    this.activity.outTimeTv.setText(bean.getDealTime());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
