/*
 * Opens NiceGoodDetailActivity when a recommended good row is tapped, passing that good's item id
 * as the "recid" extra and launching from the adapter's activity.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.RecommendGoodDetailBean;

class RecommendClickListener implements View.OnClickListener {
    final RecommendGoodAdapter adapter;
    private final RecommendGoodDetailBean good;

    RecommendClickListener(RecommendGoodAdapter adapter,RecommendGoodDetailBean good) {
        this.adapter=adapter;
        this.good = good;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                NiceGoodDetailActivity.class);
        // The good is the first one parsed from the recommendation when the row was bound.
        intent.putExtra("recid", good.getItemId());
        adapter.activity.startActivity(intent);
    }
}
