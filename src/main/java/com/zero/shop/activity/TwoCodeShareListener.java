/*
 * Share-dialog button for the QR code. It logs the click and builds the QR image address for the
 * current user. That address and a fixed file name go to a CommonDialog through setSaveInfo, which
 * is then shown. The share dialog is then dismissed and its reference cleared.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.view.CommonDialog;

/**
 * 显示二维码的监听器
 * 
 */
class TwoCodeShareListener implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final MyTuzengsunActivity activity;

    TwoCodeShareListener(MyTuzengsunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick",
                "two_code_ll", "二维码");
        // The user id is appended as the last query parameter, so each user gets a different image
        // address.
        String qrUrl = "http://api.example/Handler/QRCodeHandler.ashx?act=getQRCode&userId="
                + App.userId;
        CommonDialog dialog = CommonDialog.getInstance(activity,
                R.layout.dialog_save_two_code_layout, R.style.dialog_untran);
        dialog.setSaveInfo(qrUrl, "小店收徒分享.png").show();
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
