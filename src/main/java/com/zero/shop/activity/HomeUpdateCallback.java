/*
 * Checks the server's version info for HomeActivity. The Url, Version, Size and Content strings
 * are copied onto the activity. When the version is newer than HomeActivity.versionCode, an
 * UpdateCheckThread is started to signal the activity's handler.
 */
package com.zero.shop.activity;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class HomeUpdateCallback extends AjaxCallBack {

    final HomeActivity activity;

    HomeUpdateCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        String json = (String) result;
        this.handleVersionInfo(json);
    }

    public void handleVersionInfo(String json) {
        // The base callback is told before parsing starts.
        super.onSuccess(json);

        try {
            JSONObject object = new JSONObject(json);
            this.activity.unusedText1 = object.getString("Url");
            this.activity.unusedText2 = object.getString("Version");
            this.activity.unusedText3 = object.getString("Size");
            this.activity.unusedText4 = object.getString("Content");
            // Dots are removed before parsing, so "1.2.3" becomes 123. A version with any other
            // non-digit throws NumberFormatException, which is only logged.
            int remoteVersion = Integer.parseInt(this.activity.unusedText2.replace(".", ""));
            if (remoteVersion > HomeActivity.versionCode) {
                (new UpdateCheckThread(this)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onFailure(Throwable error, int errorNo, String message) {
        super.onFailure(error, errorNo, message);
    }
}
