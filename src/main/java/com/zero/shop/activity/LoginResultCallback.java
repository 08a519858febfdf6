/*
 * Handles a login result whose msg field is a nested JSON object. RetInt "0" means success, and
 * RetStr then carries the user id. That id is stored in App and in preferences before
 * LoginActivity.loadRegisterInfo is called. Any other RetInt shows a fixed failure toast.
 */
package com.zero.shop.activity;

import com.zero.shop.main.App;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class LoginResultCallback extends AjaxCallBack {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity loginactivity) {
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
            // A missing or non-object msg throws, and the empty catch ends handling without any
            // feedback.
            JSONObject jsonobject = (new JSONObject(s)).getJSONObject("msg");
            if (jsonobject.getString("RetInt").equals("0")) {
                PrefUtil.saveBoolean("isLogin", Boolean.valueOf(true));
                App.isLogin = true;
                App.currentUserId = jsonobject.getString("RetStr");
                PrefUtil.saveStringValue("currentUserid", jsonobject.getString("RetStr"));
                activity.loadRegisterInfo();
            } else {
                ToastUtil.showToast("\u5931\u8D25");
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
