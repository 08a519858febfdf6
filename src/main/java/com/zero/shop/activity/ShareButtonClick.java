/*
 * Logs the click, then branches on shareEnabled. Once a status response has set it, the button
 * opens the detail screen for the current item; before that, it shows the share dialog.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class ShareButtonClick implements View.OnClickListener {
    final PinTuanResultActivity activity;

    ShareButtonClick(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("PinTuanResultActivity", "onclick", "share_txt", "分享");
        if (activity.shareEnabled) {
            Intent intent = new Intent(activity, PinTuanDetailActiivity.class);
            intent.putExtra("pintuan_item_id", activity.resultBean.getItemId() + "");
            activity.startActivity(intent);
        } else {
            activity.showShareDialog(activity);
        }
    }
}
