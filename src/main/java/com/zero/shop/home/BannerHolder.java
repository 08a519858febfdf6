/*
 * Binds the banner row once, when the holder is built. It finds the row's MyListView, fills a
 * RecommendBannerAdapter with the given list and attaches it, so the row's content is fixed when
 * the holder is created.
 */
package com.zero.shop.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zero.shop.R;
import com.zero.shop.adapter.RecommendBannerAdapter;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.view.MyListView;

import java.util.List;

public class BannerHolder extends RecyclerView.ViewHolder {

    public BannerHolder(View v, Activity activity, List<RecommendBean> data) {
        super(v);
        MyListView my_listview = v.findViewById(R.id.banner1_my_listview);
        RecommendBannerAdapter bannerAdapter = new RecommendBannerAdapter(activity);
        bannerAdapter.setData(data);
        my_listview.setAdapter(bannerAdapter);
    }
}
