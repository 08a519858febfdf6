/*
 * Handles user info like UserInfoCallBack, except that the base onSuccess runs first and network
 * failures go to the base class without a toast. A "Success" code leads to the msg string being
 * parsed into a UserBean and saved on the activity.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.UserBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class WechatUserInfoCallBack extends AjaxCallBack {
    final WechatActivity activity;

    WechatUserInfoCallBack(WechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        this.parseUserInfoSilently((String) t);
    }

    public void parseUserInfoSilently(String t) {
        super.onSuccess(t);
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
            // A malformed body or a missing field ends in this toast, and nothing is saved.
            ToastUtil.showToast("网络异常，请稍后再试！");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

}
