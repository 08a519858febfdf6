/*
 * Receives third-party profile data and binds the account through
 * LoginActivity.bindThirdPartyAccount. Only status 200 with a non-null map is handled. loginType
 * "1" reads nickname, unionid, openid and headimgurl from the map. loginType "2" reads screen_name
 * and profile_image_url, uses the uid that ShareAuthListener kept in pendingText, and passes an
 * empty unionId. Any other loginType does nothing.
 */
package com.zero.shop.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class ShareUserInfoListener implements SocializeListeners.UMDataListener {
    final LoginActivity activity;

    ShareUserInfoListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int i, Map<String, Object> map) {
        if (i != 200 || map == null)
            return;
        StringBuilder stringbuilder;
        if (activity.loginType.equals("1")) {
            stringbuilder = new StringBuilder();
            Set<String> set = map.keySet();
            // Each field defaults to an empty string, so a key absent from the map is passed to
            // bindThirdPartyAccount as an empty string.
            String headImgUrl = "";
            String nickname = "";
            String unionId = "";
            String openId = "";
            for (String key : set) {
                if (key.equals("nickname"))
                    nickname = map.get(key).toString();
                if (key.equals("unionid"))
                    unionId = map.get(key).toString();
                if (key.equals("openid"))
                    openId = map.get(key).toString();
                if (key.equals("headimgurl"))
                    headImgUrl = map.get(key).toString();
                // Every entry is also appended to stringbuilder as key=value, and a null map value
                // makes toString throw before binding.
                stringbuilder.append((new StringBuilder(String.valueOf(key))).append("=").append(map.get(key).toString()).append("\r\n").toString());
            }
            activity.bindThirdPartyAccount(openId, unionId, nickname, headImgUrl);
            return;
        }
        if (activity.loginType.equals("2")) {
            stringbuilder = new StringBuilder();
            Set<String> set = map.keySet();
            String profileImageUrl = "";
            String screenName = "";
            for (String key : set) {
                if (key.equals("screen_name"))
                    screenName = map.get(key).toString();
                if (key.equals("profile_image_url"))
                    profileImageUrl = map.get(key).toString();
                // The same key=value rule applies here, so a null value under any key stops the
                // binding.
                stringbuilder.append((new StringBuilder(String.valueOf(key))).append("=").append(map.get(key).toString()).append("\r\n").toString());
            }
            activity.bindThirdPartyAccount(activity.pendingText, "", screenName, profileImageUrl);
            return;
        }
    }
}
