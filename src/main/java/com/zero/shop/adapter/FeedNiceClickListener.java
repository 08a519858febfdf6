/*
 * Opens NiceGoodDetailActivity when a feed row is tapped, starting it from the adapter's activity
 * field.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class FeedNiceClickListener implements View.OnClickListener {
	final FeedGoodAdapter adapter;
	private final GoodItemBean good;

	FeedNiceClickListener(FeedGoodAdapter adapter, GoodItemBean good) {
		this.adapter = adapter;
		this.good = good;
	}

	@Override
	public void onClick(View v) {
		Intent toNiceGoodDetailIntent = new Intent(
				adapter.activity,
				NiceGoodDetailActivity.class);
		// The item id travels under the key recid, the same extra key used by every item click
		// listener in this package.
		toNiceGoodDetailIntent.putExtra("recid", good.getItemId());
		adapter.activity.startActivity(toNiceGoodDetailIntent);
	}
}
