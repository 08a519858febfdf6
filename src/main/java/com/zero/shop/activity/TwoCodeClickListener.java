/*
 * Handles a click by logging it and building a share URL from the item id, Cid 2 and the current
 * user id. It passes that URL and a png file name to a CommonDialog built from
 * dialog_save_two_code_layout, then closes the share dialog.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.view.CommonDialog;

class TwoCodeClickListener implements View.OnClickListener {

    final WebActivity activity;

    TwoCodeClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("WebActivity", "onclick", "two_code_ll", "二维码");
        String imageUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId=" + App.shareItemId + "&Cid=" + 2+ "&userid=" + App.currentUserId;
        CommonDialog.getInstance(activity, R.layout.dialog_save_two_code_layout, R.style.dialog_untran).setSaveInfo(imageUrl, "小店收徒分享.png").show();
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
