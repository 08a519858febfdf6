/*
 * Turns a user-info response into a UserBean for WechatActivity. When the JSON code is "Success",
 * the msg field, itself a JSON string, is parsed with Gson and handed to saveUserInfo. Parse
 * errors and network failures each show a toast.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.UserBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class UserInfoCallBack extends AjaxCallBack {


    final WechatActivity activity;

    UserInfoCallBack(WechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        this.parseUserInfo((String) t);
    }

    public void parseUserInfo(String t) {
        try {
            JSONObject object = new JSONObject(t);
            String code = object.getString("code");
            if (code != null && code.equals("Success")) {
                String msg = object.getString("msg");
                final UserBean bean = new Gson().fromJson(msg, UserBean.class);
                activity.saveUserInfo(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("网络异常，请稍后再试！");
        }
        // The base onSuccess runs after parsing, even when parsing failed.
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // The toast is shown before the base class handles the failure.
        ToastUtil.showToast("网络异常，请退出应用检查网络是否连接！");
        super.onFailure(t, errorNo, strMsg);
    }

}
