/*
 * Writes the body of each successful reply to the debug log under the tag "drag"; failures only
 * reach the base class and are not logged.
 */
package com.zero.shop.activity;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

// 记录日志的请求的回调方法
class LogResponseCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    LogResponseCallback(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        logResponse((String)result);
    }

    public void logResponse(String result) {
        super.onSuccess(result);
        // The reply string is logged whole, without parsing.
        Log.d("drag", "操作日志＝＝" + result);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
    }
}
