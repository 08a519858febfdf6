/*
 * Handles the Qzone entry of MyTusunActivity's share dialog. It logs the click through postData,
 * passes the optional bean to shareToPlatform with type 4 and QZONE, then dismisses shareDialog
 * and sets it to null. shareDialog must be non-null at click time.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

class TusunQzoneClick implements View.OnClickListener {
    final MyTusunActivity activity;
    private final RecommendGoodDetailBean bean;

    TusunQzoneClick(MyTusunActivity activity, RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick",
                "qq_zone_ll", "腾讯空间");
        activity.shareToPlatform(4, SHARE_MEDIA.QZONE, bean);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
