/*
 * Logs the tap and asks the result screen to share to the WEIXIN target. It then dismisses the
 * share dialog and sets the activity's reference to it to null.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatFriendShareClick implements View.OnClickListener {
    final PinTuanResultActivity activity;

    WechatFriendShareClick(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.postData("PinTuanDetailActiivity", "onclick", "wechat_friend_ll", "微信好友");
        activity.shareTo(0, SHARE_MEDIA.WEIXIN);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
