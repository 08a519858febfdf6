/*
 * Starts WebActivity with the address from getRecObject as "url" and the article's name as
 * "title".
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.WebActivity;
import com.zero.shop.bean.RecommendBean;

/**
 * Opens the article page of a 收徒攻略 row.
 */
class RaidersClickListener implements View.OnClickListener {
	private final RecommendBean bean;
	final RaidersAdapter adapter;

	RaidersClickListener(RaidersAdapter adapter, RecommendBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// This is the context that was passed to RaidersAdapter's constructor.
		Intent intent = new Intent(adapter.context, WebActivity.class);
		intent.putExtra("url", bean.getRecObject());
		intent.putExtra("title", bean.getName());
		adapter.context.startActivity(intent);
	}
}
