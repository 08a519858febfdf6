/*
 * Parses the goods detail response and either hands the decoded bean to the activity for display
 * or, when the server reports the item gone, shows a toast and closes the activity after a delay.
 * The reply carries a "code" field and a "msg" field whose string value is itself JSON.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.GoodDetailBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class NiceGoodDetailCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    NiceGoodDetailCallback(NiceGoodDetailActivity niceGoodDetailActivity) {
        this.activity = niceGoodDetailActivity;
    }

    public void onSuccess(Object t) {
        handleDetailResponse((String) t);
    }

    public void handleDetailResponse(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        try {
            JSONObject dataObject = new JSONObject(t);
            // Only the "Success" and "Failure" codes act; any other code leaves the screen
            // unchanged, and a missing key throws JSONException, which is only printed.
            if (dataObject.getString("code").equals("Success")) {
                GoodDetailBean goodDetailBean = (GoodDetailBean) gson.fromJson(dataObject.getString("msg"), GoodDetailBean.class);
                this.activity.goodDetail = goodDetailBean;
                if (this.activity.goodDetail != null) {
                    this.activity.showGoodDetail(goodDetailBean, gson);
                }
            } else if (dataObject.getString("code").equals("Failure")) {
                ToastUtil.showToast("该商品已下架!");
                // Finishing is posted 500 ms later on the decor view, so the toast is already
                // showing when the screen closes.
                this.activity.getWindow().getDecorView().postDelayed(new NiceGoodDetailFinishTask(this), 500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
