/*
 * Handles the reply to a red-packet claim for HomeActivity: onSuccess casts the body to a String
 * and passes it to handleResult. CashMoneyActivity opens only when code is "Success" and msg
 * equals the expected success text; every other reply shows a failure toast.
 */
package com.zero.shop.activity;

import android.content.Intent;

import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

// 显示领取红包
class CashRedPacketCallback extends AjaxCallBack {

    final HomeActivity activity;

    CashRedPacketCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        String json = (String) result;
        this.handleResult(json);
    }

    public void handleResult(String json) {
        // The base callback is told first, before parsing, so it runs even when the body is not
        // valid JSON.
        super.onSuccess(json);

        try {
            JSONObject object = new JSONObject(json);
            String code = object.getString("code");
            String msg = object.getString("msg");
            if (code.equals("Success")) {
                if (msg.equals("领取成功")) {
                    Intent intent = new Intent(this.activity, CashMoneyActivity.class);
                    this.activity.startActivity(intent);
                } else {
                    ToastUtil.showToast("领取红包失败");
                }
            } else {
                ToastUtil.showToast("领取红包失败");
            }
        } catch (Exception e) {
            // A body without a code or msg key throws here and is only logged, so no toast is
            // shown in that case.
            e.printStackTrace();
        }

    }

    public void onFailure(Throwable error, int errorNo, String message) {
        super.onFailure(error, errorNo, message);
    }
}
