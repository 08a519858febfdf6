/*
 * Click handler for the WeChat Moments button of the share dialog. It logs a statistic, calls
 * RecruitFragment.postShare with code 1, SHARE_MEDIA.WEIXIN_CIRCLE and the item, then dismisses
 * the dialog.
 */
package com.zero.shop.order;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

/**
 * Share-dialog button for WeChat Moments: logs the tap, shares the item (null: the
 * recruit page) and closes the dialog.
 */
class WechatCircleClickListener implements View.OnClickListener {
    final RecruitFragment fragment;
    private final RecommendGoodDetailBean item;

    WechatCircleClickListener(RecruitFragment recruitFragment, RecommendGoodDetailBean item) {
        this.fragment = recruitFragment;
        this.item = item;
    }

    public void onClick(View v) {
        this.fragment.logEvent("ShoutuFragment", "onclick", "wechat_circle_ll", "微信朋友圈");
        this.fragment.postShare(1, SHARE_MEDIA.WEIXIN_CIRCLE, item);
        this.fragment.shareDialog.dismiss();
        // The field is cleared after dismiss, so shareDialog stays null until the fragment assigns
        // a new dialog.
        this.fragment.shareDialog = null;
    }
}
