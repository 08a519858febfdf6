/*
 * Parses the user-info reply for LoadActivity. When code is Success, the msg string is turned into
 * a UserBean and passed to saveUser. A parse error or a failed request shows a network-error
 * toast.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.UserBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class LoadUserCallback extends AjaxCallBack {

    final LoadActivity activity;

    LoadUserCallback(LoadActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        String json = (String) result;
        this.handleUserInfo(json);
    }

    public void handleUserInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String code = object.getString("code");
            // Any other code saves nothing and shows no toast.
            if (code != null && code.equals("Success")) {
                String msg = object.getString("msg");
                Gson gson = new Gson();
                UserBean user = (UserBean) gson.fromJson(msg, UserBean.class);
                this.activity.saveUser(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("网络异常，请稍后再试！");
        }

        // The base callback is told after handling, including after a caught exception.
        super.onSuccess(json);
    }

    public void onFailure(Throwable error, int errorNo, String message) {
        ToastUtil.showToast("网络异常，请退出应用检查网络是否连接！");
        super.onFailure(error, errorNo, message);
    }
}
