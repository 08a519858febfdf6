/*
 * Handles a click on the QQ zone share option. It records the click with postData and shares to
 * SHARE_MEDIA.QZONE through the activity with index 4. It then dismisses the share dialog and
 * drops the activity's reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QzoneShareClickListener2 implements View.OnClickListener {

    final WebActivity activity;

    QzoneShareClickListener2(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("WebActivity", "onclick", "qq_zone_ll", "腾讯空间");
        activity.shareToPlatform(4, SHARE_MEDIA.QZONE);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
