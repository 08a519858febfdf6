/*
 * Handles the QR code option in the share sheet: logs the click and builds the same share link as
 * the SMS option. It opens a CommonDialog that gets the link and a PNG file name through
 * setSaveInfo, then dismisses shareDialog and sets it to null.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.view.CommonDialog;

class QrCodeShareListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    QrCodeShareListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        goodDetailActivity.uploadEvent("GoodDetailActivity", "onclick", "two_code_ll", "二维码");
        // For ItemId 42 and user 7, the link is App.shareBaseUrl plus App.sharePagePath followed
        // by ?ItemId=42&Cid=2&userid=7.
        String shareUrl = App.shareBaseUrl + App.sharePagePath
                + "?ItemId=" + goodDetailActivity.detail.getItemId()
                + "&Cid=2"
                + "&userid="
                + App.currentUserId;
        CommonDialog.getInstance(goodDetailActivity, R.layout.dialog_save_two_code_layout, R.style.dialog_untran)
                .setSaveInfo(shareUrl, "小店0元商品分享.png").show();
        goodDetailActivity.shareDialog.dismiss();
        goodDetailActivity.shareDialog = null;
    }
}
