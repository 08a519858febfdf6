/*
 * Opens NiceGoodDetailActivity for one product shown in a GoodGridAdapter cell, started from the
 * grid adapter's context. It passes the product's item id under the "recid" extra, the same key
 * openRecommend uses for plain product ids.
 */
package com.zero.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.RecommendGoodDetailBean;

class GoodDetailClickListener2 implements View.OnClickListener {
    final GoodGridAdapter owner;
    private final RecommendGoodDetailBean detailBean;

    GoodDetailClickListener2(GoodGridAdapter goodgridadapter, RecommendGoodDetailBean recommendgooddetailbean) {
        owner = goodgridadapter;
        detailBean = recommendgooddetailbean;
    }

    public void onClick(View v) {

        Intent intent = new Intent(owner.context, NiceGoodDetailActivity.class);
        intent.putExtra("recid", detailBean.getItemId());
        owner.context.startActivity(intent);
    }
}
