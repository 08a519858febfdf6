/*
 * Writes the server's reply to an operation-log request to the debug log under the tag "drag";
 * failures are only passed to the base callback and are never shown.
 */
package com.zero.shop.activity;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

class PinTuanLogCallback extends AjaxCallBack {
    final PinTuanDetailActiivity activity;

    PinTuanLogCallback(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onSuccess(Object t) {
        logResponse((String) t);
    }

    public void logResponse(String t) {
        super.onSuccess(t);
        Log.d("drag", "操作日志＝＝" + t);
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
