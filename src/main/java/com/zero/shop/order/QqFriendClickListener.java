/*
 * Click handler for the QQ button of the share dialog. It logs a statistic, calls
 * RecruitFragment.postShare with code 2, SHARE_MEDIA.QQ and the item, then dismisses the dialog.
 */
package com.zero.shop.order;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

/**
 * Share-dialog button for QQ friends: logs the tap, shares the item (null: the
 * recruit page) and closes the dialog.
 */
class QqFriendClickListener implements View.OnClickListener {
    final RecruitFragment fragment;
    private final RecommendGoodDetailBean item;

    QqFriendClickListener(RecruitFragment recruitFragment, RecommendGoodDetailBean item) {
        this.fragment = recruitFragment;
        this.item = item;
    }

    public void onClick(View v) {
        this.fragment.logEvent("ShoutuFragment", "onclick", "qq_friend_ll", "QQ好友");
        this.fragment.postShare(2, SHARE_MEDIA.QQ, item);
        this.fragment.shareDialog.dismiss();
        // The field is cleared after dismiss, so shareDialog stays null until the fragment assigns
        // a new dialog.
        this.fragment.shareDialog = null;
    }
}
