/*
 * Share-dialog button for the QQ zone target. It logs the click through postData, then calls
 * shareToPlatform with index 4, SHARE_MEDIA.QZONE and the held bean. Finally it dismisses the
 * activity's share dialog and clears the reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zero.shop.bean.RecommendGoodDetailBean;

/**
 * 分享到QQ空间的监听器
 * 
 */
class QzoneShareListener2 implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final MyTuzengsunActivity activity;

    /**
     * 返回的推荐商品信息
     */
    private final RecommendGoodDetailBean bean;

    QzoneShareListener2(MyTuzengsunActivity activity,
                        RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick",
                "qq_zone_ll", "腾讯空间");
        activity.shareToPlatform(4, SHARE_MEDIA.QZONE, bean);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
