/*
 * Receives the reply to an operation-log request from the goods detail screen and writes the raw
 * body to logcat under the tag "drag". Failures go to the base class with no UI change.
 */
package com.zero.shop.activity;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

class GoodDetailLogCallback extends AjaxCallBack {

    final GoodDetailActivity outer;

    GoodDetailLogCallback(GoodDetailActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.logResponse((String)result);
    }

    public void logResponse(String result){
        super.onSuccess(result);
        Log.d("drag", "操作日志＝＝"+result);
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
