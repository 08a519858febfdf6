/*
 * Share-dialog button for the WeChat moments target. It logs the click through postData, then
 * calls shareToPlatform with index 1, SHARE_MEDIA.WEIXIN_CIRCLE and the held bean. Finally it
 * dismisses the activity's share dialog and clears the reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

/**
 * 分享到微信朋友圈的监听器
 * 
 */
class WeChatCircleShareListener implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final MyTuzengsunActivity activity;

    /**
     * 返回的推荐商品信息
     */
    private final RecommendGoodDetailBean bean;

    WeChatCircleShareListener(MyTuzengsunActivity activity,
                              RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData(
                "ShoutuFragment",
                "onclick",
                "wechat_circle_ll",
                "微信朋友圈");
        activity.shareToPlatform(1, SHARE_MEDIA.WEIXIN_CIRCLE, bean);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
