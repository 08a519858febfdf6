/*
 * Handles the WeChat-moments entry of MyTudiActivity's share dialog. It logs the click through
 * postData, passes the optional bean to setShareContent with type 1 and WEIXIN_CIRCLE, then
 * dismisses shareDialog and sets it to null. shareDialog must be non-null at click time.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

class TudiWechatCircleClick implements View.OnClickListener {
    final MyTudiActivity activity;
    private final RecommendGoodDetailBean bean;

    TudiWechatCircleClick(MyTudiActivity activity, RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick",
                "wechat_circle_ll", "微信朋友圈");
        activity.setShareContent(1, SHARE_MEDIA.WEIXIN_CIRCLE, bean);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
