/*
 * afinal callback for RecruitFragment's statistics post: success writes the body to the debug log
 * under tag drag, and failure does nothing beyond the base class.
 */
package com.zero.shop.order;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Only logs the reply of the operation log request.
 */
class StatisticsCallBack extends AjaxCallBack {
    final RecruitFragment fragment;

    StatisticsCallBack(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onSuccess(Object t) {
        super.onSuccess(t);
        Log.d("drag", "操作日志＝＝" + t);
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
