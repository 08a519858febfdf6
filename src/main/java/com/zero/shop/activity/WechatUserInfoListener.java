/*
 * Receives the platform profile map and, when loginType is "1", forwards the profile to the
 * activity's login request.
 */
package com.zero.shop.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WechatUserInfoListener implements SocializeListeners.UMDataListener {

    final WechatActivity activity;

    WechatUserInfoListener(WechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only a 200 status with a map proceeds; any other result is ignored without feedback.
        if (status == 200 && info != null) {
            if (activity.loginType.equals("1")) {
                StringBuilder sb = new StringBuilder();
                Set<String> keys = info.keySet();
                String avatarUrl = "";
                String nickName = "";
                String userId = "";
                String openId = "";
                // Picks four keys out of the map, and any missing key leaves its value as the
                // empty string. unionid becomes userId, and headimgurl becomes the avatar URL.
                for (String key : keys) {
                    if (key.equals("nickname")) {
                        nickName = info.get(key).toString();
                    }
                    if (key.equals("unionid")) {
                        userId = info.get(key).toString();
                    }
                    if (key.equals("openid")) {
                        openId = info.get(key).toString();
                    }
                    if (key.equals("headimgurl")) {
                        avatarUrl = info.get(key).toString();
                    }
                    sb.append(key + "=" + info.get(key).toString() + "\r\n");
                }
                // The arguments go in the order openId, unionid, nickname, avatar URL.
                activity.requestLogin(openId, userId, nickName, avatarUrl);
            }
        }
    }
}
