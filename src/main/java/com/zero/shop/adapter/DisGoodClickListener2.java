/*
 * Handles a tap on a good's row by starting NiceGoodDetailActivity with that good's item id under
 * the "recid" extra, launched from the activity of the DisGoodAdapter2 that built this listener.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class DisGoodClickListener2 implements View.OnClickListener {
	private final GoodItemBean bean;
	final DisGoodAdapter2 adapter;

	DisGoodClickListener2(DisGoodAdapter2 adapter, GoodItemBean good) {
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
