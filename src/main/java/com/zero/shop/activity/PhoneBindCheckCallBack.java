/*
 * Handles the reply to a check of whether a phone number is already bound, and picks
 * FastRegisterActivity's next step. If msg is "true", it shows a toast and loads a new image code.
 * Otherwise the first such reply calls verifyImageCode with an empty code, and later replies call
 * submitRegister with checkCode. Parse errors and network failures change nothing.
 */
package com.zero.shop.activity;

import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class PhoneBindCheckCallBack extends AjaxCallBack {
    final FastRegisterActivity fastRegisterActivity;
    private final String phone;

    PhoneBindCheckCallBack(FastRegisterActivity activity, String phone) {
        this.fastRegisterActivity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object tResult) {
        handleBindCheckResponse((String) tResult);
    }

    public void handleBindCheckResponse(String tResult) {
        super.onSuccess(tResult);
        try {
            JSONObject object = new JSONObject(tResult);
            String msg = object.getString("msg");
            if (msg.equals("true")) {
                ToastUtil.showToast("该手机号已绑定");
                fastRegisterActivity.loadImageCode(phone);
            } else if (!fastRegisterActivity.restarted) {
                fastRegisterActivity.verifyImageCode(phone, "");
                // Because restarted is set here, the next not-bound reply goes to submitRegister
                // instead of repeating verification.
                fastRegisterActivity.restarted = true;
            } else {
                fastRegisterActivity.submitRegister(phone, fastRegisterActivity.checkCode);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
