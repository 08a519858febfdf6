/*
 * Handles the Qzone option in the share sheet: logs the click through uploadEvent and passes 4
 * with SHARE_MEDIA.QZONE to shareToPlatform. It then dismisses shareDialog and sets it to null.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QzoneShareListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    QzoneShareListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        goodDetailActivity.uploadEvent("GoodDetailActivity", "onclick", "qq_zone_ll", "腾讯空间");
        goodDetailActivity.shareToPlatform(4, SHARE_MEDIA.QZONE);
        goodDetailActivity.shareDialog.dismiss();
        goodDetailActivity.shareDialog = null;
    }

}
