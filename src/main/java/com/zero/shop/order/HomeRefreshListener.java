/*
 * Pull-to-refresh handler for the home recycler. It sends the same five recommend requests as
 * HomeFragment.refresh, then ends the indicator at once.
 */
package com.zero.shop.order;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 函数功能描述:下拉监听
 */
class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> base) {
        /**
         * 下拉刷新所有接口
         */
        fragment.loadTopBanners();
        fragment.loadActivityGoods();
        fragment.loadNewGoods();
        fragment.loadFeaturedGoods();
        fragment.loadHotGoods();
        // This runs right after the requests are sent, not when replies arrive, so the spinner
        // stops before new data appears.
        fragment.refreshView.onRefreshComplete();
    }
}
