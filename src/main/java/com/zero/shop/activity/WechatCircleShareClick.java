/*
 * Logs the tap and asks the result screen to share to the WEIXIN_CIRCLE target. It then closes the
 * share dialog and clears its reference, as DismissShareDialogClick does.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WechatCircleShareClick implements View.OnClickListener {
    final PinTuanResultActivity activity;

    WechatCircleShareClick(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.postData("PinTuanDetailActiivity", "onclick", "wechat_circle_ll", "微信朋友圈");
        activity.shareTo(1, SHARE_MEDIA.WEIXIN_CIRCLE);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;

    }
}
