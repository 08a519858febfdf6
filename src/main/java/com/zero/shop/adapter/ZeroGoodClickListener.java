/*
 * Opens GoodDetailActivity for a row in the zero layout, carrying the item id in the recid extra
 * and starting it from the adapter's context.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.GoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class ZeroGoodClickListener implements View.OnClickListener {
	final GoodAdapter adapter;
	private final GoodItemBean good;

	ZeroGoodClickListener(GoodAdapter adapter, GoodItemBean good) {
		this.adapter = adapter;
		this.good = good;
	}

	@Override
	public void onClick(View v) {
		Intent toGoodDetailIntent = new Intent(
				adapter.context,
				GoodDetailActivity.class);
		toGoodDetailIntent.putExtra("recid", good.getItemId());
		adapter.context.startActivity(toGoodDetailIntent);
	}
}
