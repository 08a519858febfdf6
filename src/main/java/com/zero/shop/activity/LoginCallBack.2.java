/*
 * Processes the login response for WechatActivity. The JSON body's msg object holds RetInt, where
 * "0" means success, and RetStr, the user id. On success the login flag and user id go into both
 * preferences and App statics, and an auth code is requested. The screen then routes to
 * registration when no mobile number is stored, or to HomeActivity when fromLoad is set. Any other
 * RetInt shows a failure toast.
 */
package com.zero.shop.activity;

import android.content.Intent;

import com.zero.shop.main.App;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class LoginCallBack extends AjaxCallBack {
    final WechatActivity activity;

    LoginCallBack(WechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        this.handleLoginResult((String) t);
    }

    public void handleLoginResult(String t) {
        super.onSuccess(t);
        try {
            JSONObject object = new JSONObject(t);
            JSONObject msg = object.getJSONObject("msg");
            // getString throws if msg or RetInt is absent, which ends in the catch.
            if (msg.getString("RetInt").equals("0")) {
                PrefUtil.saveBoolean("isLogin", true);
                App.isLogin = true;
                App.currentUserId = msg.getString("RetStr");
                PrefUtil.saveStringValue("currentUserid", msg.getString("RetStr"));
                // The user id is stored before the auth code request and any navigation.
                activity.requestAuthCode();
                // An empty stored mobile number sends the user to FastRegisterActivity, with
                // fromLoad forwarded as from_load.
                if (PrefUtil.getStringOrEmpty("mobile").equals("")) {
                    Intent registerIntent = new Intent(activity, FastRegisterActivity.class);
                    registerIntent.putExtra("from_load", activity.fromLoad);
                    activity.startActivity(registerIntent);
                    activity.finish();
                } else {
                    // Without fromLoad the activity simply finishes and returns to the screen that
                    // opened it.
                    if (activity.fromLoad) {
                        activity.loadUserInfo();
                        activity.startActivity(new Intent(activity, HomeActivity.class));
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                }
            } else {
                ToastUtil.showToast("失败");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
