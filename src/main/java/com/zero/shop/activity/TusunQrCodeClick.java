/*
 * Logs the click and builds a QR-code service request address that carries App.userId. It then
 * opens a CommonDialog that offers to save that image under a fixed file name. Afterwards it
 * dismisses MyTusunActivity's share dialog and sets the field to null, so that field must be
 * non-null when the click arrives.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.view.CommonDialog;

class TusunQrCodeClick implements View.OnClickListener {
    final MyTusunActivity activity;

    TusunQrCodeClick(MyTusunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick",
                "two_code_ll", "二维码");
        String code = "http://qrcode-api.example/Handler/QRCodeHandler.ashx"
                + "?act=getQRCode" + "&userId=" + App.userId;
        CommonDialog.getInstance(activity,
                R.layout.dialog_save_two_code_layout,
                R.style.dialog_untran).setSaveInfo(code, "小店收徒分享.png")
                .show();
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
