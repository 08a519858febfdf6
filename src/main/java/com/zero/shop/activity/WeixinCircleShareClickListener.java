/*
 * Click handler that shares to the WeChat moments feed through TakeADiscipleActivity.shareContent
 * with type 1, then dismisses the share dialog and drops its reference.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinCircleShareClickListener implements View.OnClickListener {

    private final TakeADiscipleActivity activity;

    WeixinCircleShareClickListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareContent(1, SHARE_MEDIA.WEIXIN_CIRCLE);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
