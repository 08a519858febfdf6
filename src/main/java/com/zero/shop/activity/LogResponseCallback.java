package com.zero.shop.activity;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

// 记录日志的请求的回调方法
class LogResponseCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    LogResponseCallback(NiceGoodDetailActivity paramNiceGoodDetailActivity)
    {
        this.activity = paramNiceGoodDetailActivity;
    }

    @Override
    public void onSuccess(Object paramObject) {
        logResponse((String)paramObject);
    }

    public void logResponse(String paramString) {
        super.onSuccess(paramString);
        // The raw server reply is only logged under the "drag" tag; nothing in the activity
        // changes.
        Log.d("drag", "操作日志＝＝" + paramString);
    }

    @Override
    public void onFailure(Throwable paramThrowable, int paramInt, String paramString)
    {
        super.onFailure(paramThrowable, paramInt, paramString);
    }
}
