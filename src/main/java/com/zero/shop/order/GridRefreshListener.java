/*
 * Pull-to-refresh handler for DiscoverFragment3's grid. It resets paging and requests goods with
 * refresh set, so GoodsListCallBack replaces the list and ends the animation.
 */
package com.zero.shop.order;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉监听
 */
class GridRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    final DiscoverFragment3 fragment;

    GridRefreshListener(DiscoverFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> base) {
        /**
         * 下拉刷新商品列表
         */
        fragment.page = 1;
        // hasMore is set back to true so that load-more works again after an earlier empty page.
        fragment.hasMore = true;
        fragment.loadGoods(true);
    }
}
