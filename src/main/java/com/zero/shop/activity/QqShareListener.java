/*
 * Handles the QQ option in the share sheet: logs the click through uploadEvent and passes 2 with
 * SHARE_MEDIA.QQ to shareToPlatform. It then dismisses shareDialog and sets it to null.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QqShareListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    QqShareListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        goodDetailActivity.uploadEvent("GoodDetailActivity", "onclick", "qq_friend_ll", "QQ好友");
        goodDetailActivity.shareToPlatform(2, SHARE_MEDIA.QQ);
        goodDetailActivity.shareDialog.dismiss();
        goodDetailActivity.shareDialog = null;
    }
}
