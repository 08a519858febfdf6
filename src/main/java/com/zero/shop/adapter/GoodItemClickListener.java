/*
 * Opens the good detail screen when a good row is tapped. It starts NiceGoodDetailActivity from
 * the adapter's activity and passes the good's item id as "recid".
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.GoodItemBean;

class GoodItemClickListener implements View.OnClickListener {
    final GoodItemAdapter adapter;
    private final GoodItemBean good;

    GoodItemClickListener(GoodItemAdapter adapter,GoodItemBean good) {
        this.adapter=adapter;
        this.good = good;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                NiceGoodDetailActivity.class);
        // The id comes from the good bound to the row when the listener was created.
        intent.putExtra("recid", good.getItemId());
        adapter.activity.startActivity(intent);
    }
}
