/*
 * Handles verification-code responses for LoginActivity, covering both sending a code and logging
 * in with one. Base success handling runs first. Then the JSON code and msg fields choose among
 * three outcomes: a long failure toast, a short toast when msg equals one fixed string, or a login
 * that treats msg as the user id.
 */
package com.zero.shop.activity;

import android.widget.Toast;

import com.zero.shop.main.App;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class LoginCodeCallback extends AjaxCallBack {
    final LoginActivity activity;

    LoginCodeCallback(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        super.onSuccess(s);
        try {
            JSONObject jsonobject = new JSONObject(s);
            String s1 = jsonobject.getString("code");
            // getString throws when either key is missing, and the empty catch then ends handling
            // without any toast.
            String s2 = jsonobject.getString("msg");
            // Any code other than "Success" shows the incorrect code message with a long toast.
            if (!s1.equals("Success")) {
                Toast.makeText(activity, "\u9A8C\u8BC1\u7801\u4E0D\u6B63\u786E\uFF0C\u8BF7\u91CD\u65B0\u518D\u8BD5", Toast.LENGTH_LONG).show();
            } else if (s2.equals("\u53D1\u9001\u6210\u529F")) {
                ToastUtil.showToast("\u77ED\u4FE1\u53D1\u9001\u6210\u529F");
            } else {
                // The static App fields and the preferences are both updated before
                // loadRegisterInfo is called.
                App.isLogin = true;
                App.currentUserId = s2;
                PrefUtil.saveBoolean("isLogin", Boolean.valueOf(true));
                PrefUtil.saveStringValue("currentUserid", s2);
                activity.loadRegisterInfo();
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
