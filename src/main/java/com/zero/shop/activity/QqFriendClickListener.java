/*
 * Handles a click on the QQ friend share option. It records the click with postData and shares to
 * SHARE_MEDIA.QQ through the activity with index 2. It then dismisses the share dialog and drops
 * the activity's reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QqFriendClickListener implements View.OnClickListener {

    final WebActivity activity;

    QqFriendClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("WebActivity", "onclick", "qq_friend_ll", "QQ好友");
        activity.shareToPlatform(2, SHARE_MEDIA.QQ);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
