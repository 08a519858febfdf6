/*
 * Receives the order-status reply requested from JingDongPayActivity and closes that screen,
 * passing the outcome to its caller through setResult. The reply's msg field holds a second JSON
 * document, which is parsed into a CheckOrderBean.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zero.shop.bean.CheckOrderBean;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class JingDongPayOrderCallback extends AjaxCallBack {

    final JingDongPayActivity activity;

    JingDongPayOrderCallback(JingDongPayActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        String json = (String) result;
        this.handleOrderResult(json);
    }

    /**
     * Ends the pay screen with result 2222 when status is 1 and 3333 otherwise; a failed code, an
     * empty msg or a failed request ends it with no result.
     */
    public void handleOrderResult(String json) {
        // The base callback is told before parsing, as in the other callbacks.
        super.onSuccess(json);

        try {
            JSONObject object = new JSONObject(json);
            String code = object.getString("code");
            String msg = object.getString("msg");
            // msg is parsed as JSON only when code is Success and msg has text; any other reply
            // closes the screen without a result.
            if (code.equals("Success") && !TextUtils.isEmpty(msg)) {
                Gson gson = new Gson();
                CheckOrderBean bean = (CheckOrderBean) gson.fromJson(msg, CheckOrderBean.class);
                if (bean.getStatus() == 1) {
                    // The result Intents carry no extras, so the caller learns the outcome only
                    // from the result code.
                    Intent successIntent = new Intent();
                    this.activity.setResult(2222, successIntent);
                    this.activity.finish();
                } else {
                    Intent failIntent = new Intent();
                    this.activity.setResult(3333, failIntent);
                    this.activity.finish();
                }
            } else {
                this.activity.finish();
            }
        } catch (Exception e) {
            // If the body or msg fails to parse, the exception is only logged and the screen stays
            // open, unlike the other paths here.
            e.printStackTrace();
        }

    }

    public void onFailure(Throwable error, int errorNo, String message) {
        super.onFailure(error, errorNo, message);
        this.activity.finish();
    }
}
