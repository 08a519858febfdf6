/*
 * Opens NiceGoodDetailActivity for one GoodItemBean. It sends the item id as the "recid" extra and
 * starts the screen from the owning DisGoodListAdapter's activity field.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class GoodItemClickListener2 implements View.OnClickListener {

    private final GoodItemBean bean;
    final DisGoodListAdapter owner;

    GoodItemClickListener2(DisGoodListAdapter disgoodlistadapter, GoodItemBean goodItemBean) {
        owner = disgoodlistadapter;
        bean = goodItemBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, NiceGoodDetailActivity.class);
        intent.putExtra("recid", bean.getItemId());
        owner.activity.startActivity(intent);
    }
}
