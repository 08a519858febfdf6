/*
 * Starts PinTuanDetailActiivity from the adapter's activity for the tapped recommended good.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.PinTuanDetailActiivity;
import com.zero.shop.bean.RecommendGoodDetailBean2;

/**
 * Opens the group-buy page of a recommended good.
 */
class PinTuanGoodClickListener implements View.OnClickListener {
	private final RecommendGoodDetailBean2 bean;
	final RecommendGoodsAdapter adapter;

	PinTuanGoodClickListener(RecommendGoodsAdapter adapter, RecommendGoodDetailBean2 good) {
		this.adapter = adapter;
		this.bean = good;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PinTuanDetailActiivity.class);
		// The id is concatenated with an empty string, so the extra is always stored as a String
		// whatever type getItemId returns, and the receiving screen must read it as one.
		intent.putExtra("pintuan_item_id", bean.getItemId() + "");
		adapter.activity.startActivity(intent);
	}
}
