/*
 * Parses a user info response for LoginActivity. When code equals "Success", Gson deserializes the
 * msg string into a UserBean and passes it to saveUserInfo. Other codes are ignored.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.UserBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class LoginUserCallback extends AjaxCallBack {
    final LoginActivity activity;

    LoginUserCallback(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        // Base success handling runs before parsing, the reverse of the order in LoginCallback.
        super.onSuccess(s);
        try {
            JSONObject jsonobject = new JSONObject(s);
            String s1 = jsonobject.getString("code");
            if (s1 != null && s1.equals("Success")) {
                String s2 = jsonobject.getString("msg");
                UserBean userbean = (UserBean) (new Gson()).fromJson(s2, com.zero.shop.bean.UserBean.class);
                activity.saveUserInfo(userbean);
            }
        } catch (Exception exception) {
            // A parse failure prints the stack trace and shows a fixed network-error toast.
            // Transport failures only reach the base class.
            exception.printStackTrace();
            ToastUtil.showToast("\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
