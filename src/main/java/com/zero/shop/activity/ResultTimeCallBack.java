/*
 * Reads the group's time window for the result screen. On a "Success" code it stores starttime in
 * the activity and, when currenttitme and endtime are both non-empty, starts the countdown with
 * them. Parse errors are printed and no countdown starts.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class ResultTimeCallBack extends AjaxCallBack {

    final PinTuanResultActivity activity;

    ResultTimeCallBack(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        parseResultTime((String) t);
    }

    public void parseResultTime(String json) {
        super.onSuccess(json);
        try {
            JSONObject data = new JSONObject(json);
            String code = data.getString("code");
            if (code.equals("Success")) {
                JSONObject msg = data.getJSONObject("msg");
                if (msg != null) {
                    String currentTime = msg.getString("currenttitme");
                    String endTime = msg.getString("endtime");
                    // startTime is stored before the emptiness check, so it changes even when the
                    // countdown is not started.
                    activity.startTime = msg.getString("starttime");
                    if (!TextUtils.isEmpty(currentTime) && !TextUtils.isEmpty(endTime)) {
                        activity.startCountDown(currentTime, endTime);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
