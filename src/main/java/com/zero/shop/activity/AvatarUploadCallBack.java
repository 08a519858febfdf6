/*
 * Handles the server reply to an avatar upload for UserInfroActivity. On a "Success" code the
 * returned msg becomes an http URL that is saved in preferences under "userImg", shown in the
 * header image and passed to the activity's updateUserInfo. Any other code, a parse error or a
 * transport failure dismisses the loading dialog and shows the same failure toast.
 */
package com.zero.shop.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.main.App;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class AvatarUploadCallBack extends AjaxCallBack {

    private final UserInfroActivity activity;

    AvatarUploadCallBack(UserInfroActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleAvatarUpload((String) t);
    }

    public void handleAvatarUpload(String obj) {

        super.onSuccess(obj);

        try {

            // The dialog is dismissed before parsing so it closes even when the JSON is malformed;
            // the second dismiss in the catch block repeats this on the error path.
            LoadingDialog.dismiss();

            JSONObject jsonObj = new JSONObject(obj);

            String code = jsonObj.getString("code");
            String msg = jsonObj.getString("msg");
            if (code.equals("Success")) {

                String avatarUrl = "http://" + msg;
                PrefUtil.saveStringValue("userImg", avatarUrl);
                ImageLoader.getInstance()
                        .displayImage(avatarUrl, activity.headerIv,
                                App.getInstance().getThumbnailOptions());
                ToastUtil.showToast("头像上传成功!");

                // The second argument is passed as an empty string; only the new avatar URL is
                // sent on.
                activity.updateUserInfo(avatarUrl, "");

            } else {
                ToastUtil.showToast("头像上传失败!");
            }


        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.dismiss();
            ToastUtil.showToast("头像上传失败!");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        LoadingDialog.dismiss();
        ToastUtil.showToast("头像上传失败!");
    }
}
