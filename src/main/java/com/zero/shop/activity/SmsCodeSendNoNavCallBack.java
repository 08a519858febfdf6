/*
 * Handles the reply to an SMS-code request from FastRegisterActivity, like SmsCodeSendCallBack but
 * without passing a title. On a "Success" code it shows a long toast, opens TwoRegisterActivity
 * with only the phone, and finishes the current screen. Any other code reloads the image code for
 * the same phone and then shows the failure toast. Bad JSON, a missing code key and network
 * failures leave the screen as it is.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class SmsCodeSendNoNavCallBack extends AjaxCallBack {
    final FastRegisterActivity fastRegisterActivity;
    private final String phone;

    SmsCodeSendNoNavCallBack(FastRegisterActivity activity, String phone) {
        this.fastRegisterActivity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object tResult) {
        handleSmsCodeResponseNoNav((String) tResult);
    }

    public void handleSmsCodeResponseNoNav(String tResult) {
        super.onSuccess(tResult);
        try {
            JSONObject object = new JSONObject(tResult);
            String code = object.getString("code");
            if (code.equals("Success")) {
                Toast.makeText(fastRegisterActivity, "验证码发送成功", Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.setClass(fastRegisterActivity, TwoRegisterActivity.class);
                fastRegisterActivity.startActivity(intent);
                fastRegisterActivity.finish();
            } else {
                fastRegisterActivity.loadImageCode(phone);
                Toast.makeText(fastRegisterActivity, "验证码发送失败", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
