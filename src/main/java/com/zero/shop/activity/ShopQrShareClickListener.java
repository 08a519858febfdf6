package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.view.CommonDialog;

/**
 * Shows a save dialog for a shop QR link and dismisses the share dialog.
 */
class ShopQrShareClickListener implements View.OnClickListener {

    private final TakeADiscipleActivity activity;

    ShopQrShareClickListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is built from App.shareBaseUrl and App.sharePagePath as they stand, followed by the
        // ItemId, the fixed Cid=2 and the userid query.
        String shareUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId=" + App.shareItemId + "&Cid=2"
                + "&userid=" + App.currentUserId;

        CommonDialog dialog = CommonDialog.getInstance(activity,
                R.layout.dialog_save_two_code_layout, R.style.dialog_untran);
        // Passes the file name the dialog uses when it saves.
        dialog.setSaveInfo(shareUrl, "小店收徒1.png").show();

        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
