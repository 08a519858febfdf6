/*
 * QR-code option of the share sheet. It logs the click, opens a save dialog for the current user's
 * QR image under a fixed file name, then closes the sheet.
 */
package com.zero.shop.order;

import android.view.View;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.view.CommonDialog;

class TwoCodeClickListener implements View.OnClickListener {
    final RecruitFragment fragment;

    TwoCodeClickListener(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onClick(View v) {
        this.fragment.logEvent("ShoutuFragment", "onclick", "two_code_ll", "二维码");
        String url = String
                .format("http://api.shop.example/Handler/QRCodeHandler.ashx?act=getQRCode&userId=%s",
                        new Object[]{App.currentUserId});
        CommonDialog.getInstance(this.fragment.getActivity(), R.layout.dialog_save_two_code_layout, R.style.dialog_untran)
                .setSaveInfo(url, "小店收徒分享.png").show();
        // Clearing shareDialog after dismissing makes the next showShareDialog build a new sheet.
        this.fragment.shareDialog.dismiss();
        this.fragment.shareDialog = null;
    }
}
