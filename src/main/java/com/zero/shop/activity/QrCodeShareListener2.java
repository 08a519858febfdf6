/*
 * Records the click, opens a CommonDialog built from the save-QR-code layout for a QR address of
 * the current user, and then closes the share panel.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.view.CommonDialog;

// 获取二维码的按钮响应事件
class QrCodeShareListener2 implements View.OnClickListener {
    final NiceGoodDetailActivity activity;

    QrCodeShareListener2(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.recordEvent("NiceGoodDetailActivity", "onclick", "two_code_ll", "二维码");
        // The address carries only App.currentUserId, so the same code results whichever item is
        // on screen.
        String str = "http://api.example/Handler/QRCodeHandler.ashx?act=getQRCode&userId=" + App.currentUserId;
        CommonDialog commonDialog = CommonDialog.getInstance(this.activity, R.layout.dialog_save_two_code_layout, R.style.dialog_untran);
        // setSaveInfo returns the dialog that is shown; it gets the address and a png file name.
        commonDialog.setSaveInfo(str, "小店精品商品分享.png").show();
        this.activity.shareDialog.dismiss();
        this.activity.shareDialog = null;
    }
}
