/*
 * Click handler for GoodListAdapter2 cells. It opens NiceGoodDetailActivity with the bound item's
 * id in the "recid" extra.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class GoodItemClickListener22 implements View.OnClickListener {

    final GoodListAdapter2 adapter;
    /**
     * Fixed when the row is bound, so the click opens the item shown at that moment.
     */
    private final GoodItemBean bean;

    GoodItemClickListener22(GoodListAdapter2 adapter, GoodItemBean bean) {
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
