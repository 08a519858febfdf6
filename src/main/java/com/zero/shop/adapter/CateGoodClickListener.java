/*
 * Opens the good detail screen when a category good is tapped. It starts NiceGoodDetailActivity
 * from the adapter's activity and passes the good's item id as the "recid" extra.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.CateGoodBean;

class CateGoodClickListener implements View.OnClickListener {
    final CateGoodAdapter adapter;
    private final CateGoodBean good;

    CateGoodClickListener(CateGoodAdapter adapter,CateGoodBean good) {
        this.adapter=adapter;
        this.good = good;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                NiceGoodDetailActivity.class);
        // The id comes from the good captured when the listener was built, not from the row's
        // position.
        intent.putExtra("recid", good.getItemId());
        adapter.activity.startActivity(intent);
    }
}
