/*
 * On a pull-to-refresh in DiscoverFragment, empties goodsList and puts a null entry back at index
 * 0. It then calls loadBanners and loadRecommend, and calls onRefreshComplete as soon as those two
 * calls return.
 */
package com.zero.shop.order;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener2 implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final DiscoverFragment homeFragment;

    HomeRefreshListener2(DiscoverFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        homeFragment.goodsList.clear();
        homeFragment.goodsList.add(0, null);
        homeFragment.loadBanners();
        homeFragment.loadRecommend();
        homeFragment.refreshView.onRefreshComplete();
    }

}
