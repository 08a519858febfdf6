/*
 * Binds a grid of recommendation categories once, when the holder is created. The given items go
 * straight into a new RecommendCateAdapter set on the grid. The holder keeps no field for the grid
 * or the adapter, so later updates must reach them through the item view.
 */
package com.zero.shop.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zero.shop.R;
import com.zero.shop.adapter.RecommendCateAdapter;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.view.MyGridView;

import java.util.List;

public class RecommendGridViewHolder extends RecyclerView.ViewHolder {


    public RecommendGridViewHolder(View itemView, List<RecommendBean> items, Activity myActivity) {
        super(itemView);
        bindGrid(itemView, items, myActivity);
    }

    private void bindGrid(View v, List<RecommendBean> items, Activity myActivity) {

        MyGridView gridView = (MyGridView) v.findViewById(R.id.my_gv);
        RecommendCateAdapter recommendCateAdapter  = new RecommendCateAdapter(myActivity);
        recommendCateAdapter.setItems(items);
        gridView.setAdapter(recommendCateAdapter);
    }
}
