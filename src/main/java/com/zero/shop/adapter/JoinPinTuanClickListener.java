/*
 * Forwards a tap on a row's join button to the adapter's OnPinTuanClickListener, passing the group
 * the row was built for.
 */
package com.zero.shop.adapter;

import android.view.View;

import com.zero.shop.bean.OtherPinTuanBean;

/**
 * 去参团: hands the group to the screen, which opens the spec dialog for it.
 */
class JoinPinTuanClickListener implements View.OnClickListener {
	private final OtherPinTuanBean bean;
	final OtherPinTuanAdapter adapter;

	JoinPinTuanClickListener(OtherPinTuanAdapter adapter, OtherPinTuanBean pinTuan) {
		this.adapter = adapter;
		this.bean = pinTuan;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so setListener must be called before rows are
		// tapped.
		adapter.listener.onPinTuanClick(bean);
	}
}
