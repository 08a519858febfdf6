/*
 * Click handler for the QZone button of the share dialog. It logs a statistic, calls
 * RecruitFragment.postShare with code 4, SHARE_MEDIA.QZONE and the item, then dismisses the
 * dialog.
 */
package com.zero.shop.order;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

/**
 * Share-dialog button for QZone: logs the tap, shares the item (null: the
 * recruit page) and closes the dialog.
 */
class QzoneClickListener implements View.OnClickListener {
    final RecruitFragment fragment;
    private final RecommendGoodDetailBean item;

    QzoneClickListener(RecruitFragment recruitFragment, RecommendGoodDetailBean item) {
        this.fragment = recruitFragment;
        this.item = item;
    }

    public void onClick(View v) {
        this.fragment.logEvent("ShoutuFragment", "onclick", "qq_zone_ll", "腾讯空间");
        this.fragment.postShare(4, SHARE_MEDIA.QZONE, item);
        this.fragment.shareDialog.dismiss();
        // The field is cleared after dismiss, so shareDialog stays null until the fragment assigns
        // a new dialog.
        this.fragment.shareDialog = null;
    }
}
