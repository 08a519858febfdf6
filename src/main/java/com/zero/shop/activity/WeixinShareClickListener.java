/*
 * Click handler that shares to WeChat through TakeADiscipleActivity.shareContent with type 0, then
 * dismisses the share dialog and drops its reference.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinShareClickListener implements View.OnClickListener {

    private final TakeADiscipleActivity activity;

    WeixinShareClickListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareContent(0, SHARE_MEDIA.WEIXIN);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
