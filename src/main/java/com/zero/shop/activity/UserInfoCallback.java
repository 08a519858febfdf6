/*
 * Parses a user info response for LoadActivity. When the JSON code is "Success", Gson deserializes
 * the msg string into a UserBean and passes it to saveUser. Other codes are ignored, and parse
 * errors only print their stack trace without user feedback.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.UserBean;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class UserInfoCallback extends AjaxCallBack {
    final LoadActivity activity;

    UserInfoCallback(LoadActivity loadactivity) {
        super();
        activity = loadactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        // Base success handling runs before parsing, so it happens even when the body is
        // malformed.
        super.onSuccess(s);
        try {
            JSONObject jsonobject = new JSONObject(s);
            String s1 = jsonobject.getString("code");
            if (s1 != null && s1.equals("Success")) {
                String s2 = jsonobject.getString("msg");
                UserBean userbean = (UserBean) (new Gson()).fromJson(s2, com.zero.shop.bean.UserBean.class);
                activity.saveUser(userbean);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
