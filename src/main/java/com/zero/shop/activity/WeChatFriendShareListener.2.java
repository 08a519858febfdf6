/*
 * Share-dialog button for WeChat friends. It logs the click through postData, then calls
 * shareToPlatform with index 0, SHARE_MEDIA.WEIXIN and the held bean. Finally it dismisses the
 * activity's share dialog and clears the reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

/**
 * 分享到微信好友的监听器
 * 
 */
class WeChatFriendShareListener implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final MyTuzengsunActivity activity;

    /**
     * 返回的推荐商品信息
     */
    private final RecommendGoodDetailBean bean;

    WeChatFriendShareListener(MyTuzengsunActivity activity,
                              RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData(
                "ShoutuFragment",
                "onclick",
                "wechat_friend_ll",
                "微信好友");
        activity.shareToPlatform(0, SHARE_MEDIA.WEIXIN, bean);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
