/*
 * Handles the server reply after UserInfroActivity submits a profile change. A "Success" reply
 * whose msg contains "http" is treated as an avatar change and only toasts; any other success
 * toasts and stores the nickname given at construction under "usernick". Failure codes, parse
 * errors and transport failures show the same failure toast.
 */
package com.zero.shop.activity;

import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class NickUpdateCallBack2 extends AjaxCallBack {

    private final UserInfroActivity activity;
    private final String nickname;

    NickUpdateCallBack2(UserInfroActivity activity, String nickname) {
       this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(Object t) {
        handleNickUpdate((String) t);
    }

    public void handleNickUpdate(String obj) {

        super.onSuccess(obj);

        try {

            // Dismissed before parsing, so the catch block does not need to dismiss it again.
            LoadingDialog.dismiss();

            JSONObject jsonObj = new JSONObject(obj);

            String code = jsonObj.getString("code");
            String msg = jsonObj.getString("msg");
            if (code.equals("Success")) {
                if (msg.contains("http")) {
                    // the avatar was updated
                    ToastUtil.showToast("头像信息修改成功!");
                } else {
                    ToastUtil.showToast("昵称信息修改成功!");
                    PrefUtil.saveStringValue("usernick", nickname);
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
