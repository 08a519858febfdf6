/*
 * Receives the server reply to a statistics record sent by HomeTopViewHolder.reportRecord and
 * writes it to the debug log, while a failure is only passed to the base class.
 */
package com.zero.shop.home;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

class ActionLogCallBack extends AjaxCallBack {
    final HomeTopViewHolder holder;

    ActionLogCallBack(HomeTopViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        // The reply is cast to String, so a result of any other type throws ClassCastException
        // here.
        logResult((String) o);
    }



    public void logResult(String t) {
        super.onSuccess(t);
        Log.d("drag", "操作日志＝＝" + t);

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        super.onFailure(t, errorNo, strMsg);
    }
}
