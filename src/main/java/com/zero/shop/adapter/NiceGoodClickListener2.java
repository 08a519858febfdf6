/*
 * Opens NiceGoodDetailActivity for a row in the nice layout, using the same recid extra and launch
 * path as MixNiceClickListener but attached from a different view type.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class NiceGoodClickListener2 implements View.OnClickListener {
	final GoodAdapter adapter;
	private final GoodItemBean good;

	NiceGoodClickListener2(GoodAdapter adapter, GoodItemBean good) {
		this.adapter = adapter;
		this.good = good;
	}

	@Override
	public void onClick(View v) {
		Intent toNiceGoodDetailIntent = new Intent(
				adapter.context,
				NiceGoodDetailActivity.class);
		toNiceGoodDetailIntent.putExtra("recid", good.getItemId());
		adapter.context.startActivity(toNiceGoodDetailIntent);
	}
}
