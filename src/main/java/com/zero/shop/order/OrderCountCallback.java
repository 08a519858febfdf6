/*
 * Updates MyFragment's three order-count badges from the order status reply. handleResponse reads
 * obligation, overhang and delivered from the reply's msg object, in that order. A nonzero count
 * shows its badge with the number as text, and zero hides the badge. A failed request only shows a
 * network toast and leaves the badges as they were.
 */
package com.zero.shop.order;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class OrderCountCallback extends AjaxCallBack {

    final MyFragment myFragment;

    OrderCountCallback(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void handleResponse(String responseString) {
        super.onSuccess(responseString);
        Gson gson = new Gson();
        try {
            // A missing msg object or key throws, and the catch below prints it. Badges handled
            // before the failing key keep their new state, and the later ones stay unchanged.
            JSONObject result = new JSONObject(responseString);
            // Example: {"msg":{"obligation":2,"overhang":0,"delivered":1}} shows "2" on this
            // badge, hides the overhang badge and shows "1" on the delivered badge.
            int obligation = result.getJSONObject("msg").getInt("obligation");
            // 代支付
            if (obligation != 0) {
                myFragment.obligationView.setVisibility(View.VISIBLE);
                myFragment.obligationText.setText(obligation + "");
            } else {
                myFragment.obligationView.setVisibility(View.GONE);
            }

            int overhang = result.getJSONObject("msg").getInt("overhang");
            if (overhang != 0) {
                myFragment.overhangView.setVisibility(View.VISIBLE);
                myFragment.overhangText.setText(overhang + "");
            } else {
                myFragment.overhangView.setVisibility(View.GONE);
            }

            int delivered = result.getJSONObject("msg").getInt("delivered");
            if (delivered != 0) {
                myFragment.deliveredView.setVisibility(View.VISIBLE);
                myFragment.deliveredText.setText(delivered + "");
            } else {
                myFragment.deliveredView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
