/*
 * Forwards a share tap to the RecommendAdapter's OnShareListener with the good the row shows.
 */
package com.zero.shop.adapter;

import android.view.View;

import com.zero.shop.bean.RecommendGoodDetailBean;

/**
 * 立即分享: hands the good to the screen, which opens the share dialog for it.
 */
class ShareNowClickListener implements View.OnClickListener {
	private final RecommendGoodDetailBean bean;
	final RecommendAdapter adapter;

	ShareNowClickListener(RecommendAdapter adapter, RecommendGoodDetailBean good) {
		this.adapter = adapter;
		this.bean = good;
	}

	@Override
	public void onClick(View v) {
		// The listener is looked up at click time, so it must be registered before rows are
		// tapped.
		adapter.shareListener.onShare(bean);
	}
}
