/*
 * Share-dialog button for QQ friends. It logs the click through postData, then calls
 * shareToPlatform with index 2, SHARE_MEDIA.QQ and the held bean. Finally it dismisses the
 * activity's share dialog and clears the reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

/**
 * 分享到QQ好友的监听器
 * 
 */
class QqFriendShareListener implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final MyTuzengsunActivity activity;

    /**
     * 返回的推荐商品信息
     */
    private final RecommendGoodDetailBean bean;

    QqFriendShareListener(MyTuzengsunActivity activity,
                          RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick",
                "qq_friend_ll", "QQ好友");
        activity.shareToPlatform(2, SHARE_MEDIA.QQ, bean);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
