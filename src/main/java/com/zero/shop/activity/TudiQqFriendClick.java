/*
 * Handles the QQ-friend entry of MyTudiActivity's share dialog. It logs the click through
 * postData, passes the optional bean to setShareContent with type 2 and the QQ platform, then
 * dismisses shareDialog and sets it to null. shareDialog must be non-null at click time.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

class TudiQqFriendClick implements View.OnClickListener {
    final MyTudiActivity activity;
    private final RecommendGoodDetailBean bean;

    TudiQqFriendClick(MyTudiActivity activity, RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick",
                "qq_friend_ll", "QQ好友");
        activity.setShareContent(2, SHARE_MEDIA.QQ, bean);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
