/*
 * Loads the next page of the recommend grid in two steps. onScroll sets pendingLoadMore when the
 * last item is visible, and onScrollStateChanged acts on it once scrolling stops: it advances the
 * page and calls loadGoods.
 */
package com.zero.shop.activity;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final RecommendGoodsActivity activity;
    boolean pendingLoadMore;

    LoadMoreScrollListener(RecommendGoodsActivity activity) {
        this.activity = activity;
        pendingLoadMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pendingLoadMore && scrollState == SCROLL_STATE_IDLE) {
            pendingLoadMore = false;
            activity.page = activity.page + 1;
            activity.isLoading = true;
            if (activity.hasMore) {
                activity.loadGoods(false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 20 items and 6 visible from position 14, 14 + 6 equals 20, so the flag
        // is set. A list with fewer than 20 items never sets it.
        if (totalItemCount >= 20
                && firstVisibleItem + visibleItemCount == totalItemCount && activity.hasMore) {
            pendingLoadMore = true;
        }
    }
}
