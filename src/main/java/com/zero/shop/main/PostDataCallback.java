/*
 * Receives the afinal HTTP reply to a statistics post: success writes the body to the debug log
 * under tag drag, and failure only defers to the base class.
 */
package com.zero.shop.main;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Logs the statistics response of BaseActivity.postData; the activity is held but never touched.
 */
class PostDataCallback extends AjaxCallBack {

	final BaseActivity activity;

	PostDataCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		Log.d("drag", "操作日志＝＝" + result);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
