/*
 * Click handler for GoodsGridAdapter cells. It sends the bound item's id as "recid" to
 * NiceGoodDetailActivity, started from the adapter's activity.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class GoodItemClickListener32 implements View.OnClickListener {

    final GoodsGridAdapter adapter;
    /**
     * Taken when getView binds the cell, so each tap opens that cell's item.
     */
    private final GoodItemBean bean;

    GoodItemClickListener32(GoodsGridAdapter adapter, GoodItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, NiceGoodDetailActivity.class);
        intent.putExtra("recid", this.bean.getItemId());
        adapter.activity.startActivity(intent);
    }

}
