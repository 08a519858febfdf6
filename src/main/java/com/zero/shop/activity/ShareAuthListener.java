/*
 * Receives third-party authorization events for LoginActivity. On completion, the returned uid is
 * stored in the activity's pendingText. A non-empty uid requests that platform's user info through
 * fetchPlatformInfo, and an empty uid shows a fixed failure toast. Start shows a progress toast,
 * errors only print their stack trace, and cancel does nothing.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.zero.shop.tool.ToastUtil;

class ShareAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivity activity;

    ShareAuthListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ToastUtil.showToast("\u6B63\u5728\u8BF7\u6C42\u6388\u6743\u4E2D..");
    }

    @Override
    public void onError(SocializeException socializeexception, SHARE_MEDIA share_media) {
        socializeexception.printStackTrace();
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // pendingText is written even when the uid is empty. ShareUserInfoListener later reads it
        // as the account id for loginType "2".
        activity.pendingText = bundle.getString("uid");
        if (!TextUtils.isEmpty(activity.pendingText)) {
            activity.fetchPlatformInfo(share_media);
            return;
        } else {
            Toast.makeText(activity, "\u6388\u6743\u5931\u8D25", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
