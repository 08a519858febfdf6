// Stand-in for Umeng social SDK's com.umeng.socialize.sso.UMSsoHandler (the common part of the platform handlers).
package com.umeng.socialize.sso;

import android.content.Context;

public abstract class UMSsoHandler {
    private final String appId;
    private final String appKey;

    protected UMSsoHandler(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** Nothing to register: postShare goes through Android's own share intent. */
    public void addToSocialSDK() {
    }
}
