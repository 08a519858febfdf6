/*
 * Handles a login response. When the JSON code field equals "Success", Gson parses the msg field
 * as a UserBean and passes it to LoginActivity.saveUserInfo. Any other code is ignored without
 * feedback. A parse failure shows a fixed network-error toast, and a transport failure shows a
 * different fixed toast.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.UserBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class LoginCallback extends AjaxCallBack {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            String s1 = jsonobject.getString("code");
            if (s1 != null && s1.equals("Success")) {
                String s2 = jsonobject.getString("msg");
                UserBean userbean = (UserBean) (new Gson()).fromJson(s2, com.zero.shop.bean.UserBean.class);
                activity.saveUserInfo(userbean);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ToastUtil.showToast("\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
        }
        // Unlike the other callbacks here, base success handling runs after parsing and
        // saveUserInfo, so it also runs after the error toast.
        super.onSuccess(s);
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        ToastUtil.showToast("\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u9000\u51FA\u5E94\u7528\u68C0\u67E5\u7F51\u7EDC\u662F\u5426\u8FDE\u63A5\uFF01");
        super.onFailure(throwable, i, s);
    }
}
