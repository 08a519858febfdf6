/*
 * Handles verification replies for TwoRegisterActivity. A non-success code shows a long toast
 * asking the user to go back for a new code. On success, a msg equal to the send confirmation text
 * means an SMS went out; any other msg is taken as the user id, stored in App.currentUserId and
 * preferences, and followed by a call to activity.requestCheckCode.
 */
package com.zero.shop.activity;

import android.widget.Toast;

import com.zero.shop.main.App;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class VerifyCodeCallBack extends AjaxCallBack {

    private final TwoRegisterActivity activity;

    VerifyCodeCallBack(TwoRegisterActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        verifyCode((String) t);
    }

    public void verifyCode(String obj) {

        super.onSuccess(obj);

        try {
            JSONObject jsonObj = new JSONObject(obj);

            String code = jsonObj.getString("code");
            String msg = jsonObj.getString("msg");
            if (!code.equals("Success")) {
                Toast.makeText(activity, "验证码匹配失败，请返回上一步重新获得验证码", Toast.LENGTH_LONG).show();
                return;
            }

            if (msg.equals("发送成功")) {
                ToastUtil.showToast("短信发送成功");
            } else {

                // The id is stored in both places before requestCheckCode is called.
                App.currentUserId = msg;
                PrefUtil.saveStringValue("currentUserid", msg);

                activity.requestCheckCode();

            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
