/*
 * Opens the detail screen of one recommended good when its row is tapped. It starts
 * NiceGoodDetailActivity from the adapter's activity and passes the good's item id as the "recid"
 * extra.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.RecommendGoodDetailBean;

class DisGoodClickListener implements View.OnClickListener {
	private final RecommendGoodDetailBean bean;
	final DisGoodAdapter adapter;

	DisGoodClickListener(DisGoodAdapter adapter, RecommendGoodDetailBean good) {
		this.adapter = adapter;
		this.bean = good;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, NiceGoodDetailActivity.class);
		intent.putExtra("recid", bean.getItemId());
		adapter.activity.startActivity(intent);
	}
}
