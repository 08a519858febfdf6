/*
 * On pull-to-refresh, resets the recommend screen to page 1 and sets hasMore before reloading, so
 * that LoadMoreScrollListener can page again after the last page was reached.
 */
package com.zero.shop.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final RecommendGoodsActivity activity;

    RecommendRefreshListener(RecommendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        activity.page = 1;
        activity.hasMore = true;
        activity.loadGoods(true);
    }
}
