/*
 * Receives the result of a social-platform authorization for WechatActivity. A completed
 * authorization stores the returned uid in lastUserId; when it is non-empty, the activity fetches
 * that platform's user info, and an empty uid shows a failure toast. Errors are only logged, and
 * cancellation does nothing.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.zero.shop.tool.ToastUtil;

class WechatAuthListener implements SocializeListeners.UMAuthListener {

    final WechatActivity activity;

    WechatAuthListener(WechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        ToastUtil.showToast("正在请求授权中..");
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        e.printStackTrace();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // Bundle.getString returns null when uid is missing, and TextUtils.isEmpty treats that as
        // empty.
        activity.lastUserId = value.getString("uid");
        if (!TextUtils.isEmpty(activity.lastUserId)) {
            activity.fetchPlatformInfo(platform);
        } else {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
