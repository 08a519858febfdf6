/*
 * Click handler for a feed row's collect icon that forwards the row's item and the holder's icon
 * view to FeedGoodAdapter.collectGood.
 */
package com.zero.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zero.shop.bean.GoodItemBean;

class FeedCollectClickListener implements View.OnClickListener {
	final FeedGoodAdapter adapter;
	private final GoodItemBean good;
	private final com.zero.shop.adapter.FeedGoodAdapter.FeedGoodHolder holder;

	FeedCollectClickListener(FeedGoodAdapter adapter, GoodItemBean good, com.zero.shop.adapter.FeedGoodAdapter.FeedGoodHolder holder) {
		this.adapter = adapter;
		this.good = good;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The icon is read from the holder at click time; this is the view that CollectCallback
		// later repaints.
		ImageView button = holder.collectIcon;
		adapter.collectGood(good,button);
	}
}
