/*
 * Handles the reply to a request that sends an SMS code to a phone number from
 * FastRegisterActivity. On a "Success" code it shows a long toast, opens TwoRegisterActivity with
 * the phone and the activity's title, and finishes the current screen. Any other code shows a
 * failure toast and reloads the image code for the same phone, so a new image check comes before
 * the next try. Parse errors and network failures do nothing.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class SmsCodeSendCallBack extends AjaxCallBack {
    final FastRegisterActivity fastRegisterActivity;
    private final String phone;

    SmsCodeSendCallBack(FastRegisterActivity activity, String phone) {
        this.fastRegisterActivity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object tResult) {
        handleSmsCodeResponse((String) tResult);
    }

    public void handleSmsCodeResponse(String tResult) {
        super.onSuccess(tResult);
        try {
            JSONObject object = new JSONObject(tResult);
            String code = object.getString("code");
            if (code.equals("Success")) {
                Toast.makeText(fastRegisterActivity, "验证码发送成功", Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.putExtra("title", fastRegisterActivity.title);
                intent.setClass(fastRegisterActivity, TwoRegisterActivity.class);
                fastRegisterActivity.startActivity(intent);
                // Finishing after startActivity removes this screen, so going back from
                // TwoRegisterActivity does not return to it.
                fastRegisterActivity.finish();
            } else {
                Toast.makeText(fastRegisterActivity, "验证码发送失败", Toast.LENGTH_LONG).show();
                fastRegisterActivity.loadImageCode(phone);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
