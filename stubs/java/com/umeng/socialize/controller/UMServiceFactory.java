// Stand-in for Umeng social SDK's com.umeng.socialize.controller.UMServiceFactory.
package com.umeng.socialize.controller;

import java.util.Map;

public class UMServiceFactory {
    private static volatile Map<String, Object> testProfile;

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }

    /**
     * Not in the SDK: only a test calls this. With a profile set, sign-in answers with it
     * (doOauthVerify gives its "uid"/"openid", getPlatformInfo the whole map); null makes sign-in refuse again.
     */
    public static void setTestProfile(Map<String, Object> profile) {
        testProfile = profile;
    }

    static Map<String, Object> getTestProfile() {
        return testProfile;
    }
}
