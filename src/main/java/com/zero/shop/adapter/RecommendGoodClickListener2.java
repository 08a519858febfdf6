/*
 * On tap, opens NiceGoodDetailActivity for the recommended good this listener was built with,
 * putting the good's item id in the "recid" extra and launching through the activity of the
 * RecommendGoodAdapter2 that bound the row.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.RecommendGoodDetailBean;

class RecommendGoodClickListener2 implements View.OnClickListener {
	private final RecommendGoodDetailBean bean;
	final RecommendGoodAdapter2 adapter;

	RecommendGoodClickListener2(RecommendGoodAdapter2 adapter, RecommendGoodDetailBean good) {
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
