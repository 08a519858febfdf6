/*
 * Handles a tap on a ZeroSpaceGoodAdapter row's content area by starting GoodDetailActivity with
 * the good's item id under "recid", using the adapter's package-visible context.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.GoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class GoodDetailClickListener implements View.OnClickListener {
	private final GoodItemBean bean;
	final ZeroSpaceGoodAdapter adapter;

	GoodDetailClickListener(ZeroSpaceGoodAdapter adapter, GoodItemBean good) {
		this.adapter = adapter;
		this.bean = good;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, GoodDetailActivity.class);
		intent.putExtra("recid", bean.getItemId());
		adapter.context.startActivity(intent);
	}
}
