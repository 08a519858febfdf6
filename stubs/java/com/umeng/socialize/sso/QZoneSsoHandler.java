// Stand-in for Umeng social SDK's com.umeng.socialize.sso.QZoneSsoHandler (the QZone platform handler).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, appId, appKey);
    }
}
