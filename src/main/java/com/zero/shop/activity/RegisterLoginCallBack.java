/*
 * Handles the registration reply for TwoRegisterActivity. When code is "Success", the msg field
 * holds a JSON user object that Gson decodes into UserBean and hands to activity.saveUser.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.UserBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class RegisterLoginCallBack extends AjaxCallBack {

    private final TwoRegisterActivity activity;

    RegisterLoginCallBack(TwoRegisterActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleRegister((String) t);
    }

    public void handleRegister(String obj) {

        super.onSuccess(obj);

        try {

            JSONObject jsonObj = new JSONObject(obj);

            String code = jsonObj.getString("code");
            // A non-success code returns without any message to the user; a missing code key
            // throws from getString and reaches the catch block.
            if (code == null || !code.equals("Success")) {
                return;
            }

            String content = jsonObj.getString("msg");

            Gson gson = new Gson();
            UserBean userRes = gson.fromJson(content, UserBean.class);

            activity.saveUser(userRes);

        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors, including a msg that is not a user object, show a generic network
            // toast.
            ToastUtil.showToast("网络异常，请稍后再试！");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
