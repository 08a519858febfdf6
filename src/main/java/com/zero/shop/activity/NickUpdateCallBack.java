/*
 * Handles the reply to a profile update started by EditUserNickActivity, keeping the nickname that
 * was sent. On a "Success" code, a msg containing "http" counts as an avatar change and only shows
 * a toast. Any other msg shows the nickname toast and saves the nick under usernick. Other codes,
 * bad JSON and network errors all show the same failure toast.
 */
package com.zero.shop.activity;

import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class NickUpdateCallBack extends AjaxCallBack {
    final EditUserNickActivity editNickActivity;
    private final String nick;

    NickUpdateCallBack(EditUserNickActivity activity, String nick) {
        this.editNickActivity = activity;
        this.nick = nick;
    }

    @Override
    public void onSuccess(Object tResult) {
        handleNickUpdateResponse((String) tResult);
    }

    public void handleNickUpdateResponse(String tResult) {
        super.onSuccess(tResult);
        try {
            // The loading dialog is closed before parsing, so it also closes when the body cannot
            // be parsed.
            LoadingDialog.dismiss();
            JSONObject object = new JSONObject(tResult);
            String code = object.getString("code");
            String msg = object.getString("msg");
            if (code.equals("Success")) {
                if (msg.contains("http")) {
                    ToastUtil.showToast("头像信息修改成功!");
                } else {
                    ToastUtil.showToast("昵称信息修改成功!");
                    PrefUtil.saveStringValue("usernick", nick);
                }
            } else {
                ToastUtil.showToast("信息修改失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("信息修改失败!");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        LoadingDialog.dismiss();
        ToastUtil.showToast("信息修改失败!");
    }
}
