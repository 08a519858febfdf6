/*
 * Binds the nice-goods row once, when the holder is built. It finds the row's MyListView, fills a
 * RecommendNiceAdapter with the given list and attaches it, so the row never rebinds later.
 */
package com.zero.shop.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zero.shop.R;
import com.zero.shop.adapter.RecommendNiceAdapter;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.view.MyListView;

import java.util.List;

public class NiceGoodsHolder extends RecyclerView.ViewHolder {

    public NiceGoodsHolder(View v, Activity activity, List<RecommendBean> data) {
        super(v);
        MyListView my_listview = v.findViewById(R.id.nice_good_my_listview);
        RecommendNiceAdapter adapter = new RecommendNiceAdapter(activity);
        adapter.setData(data);
        my_listview.setAdapter(adapter);
    }
}
