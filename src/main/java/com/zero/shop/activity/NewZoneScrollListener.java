/*
 * Drives paged loading of the zone grid in two steps. onScroll sets loadMore when the last row is
 * visible, the list holds at least 20 items and firstLoad is true. onScrollStateChanged, once
 * scrolling comes to rest, clears that mark, advances pageIndex, sets loading and requests the
 * next page in non-refresh mode.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * gridView的滚动监听器
 * 
 */
class NewZoneScrollListener implements AbsListView.OnScrollListener {
    /**
     * 绑定的对象
     */
    NewZoneScrollListener(NewZoneActivity activity) {
        this.activity = activity;
        loadMore = false; // 加载更多的标志
    }

    /**
     * 绑定的对象
     */
    final NewZoneActivity activity;

    /**
     * 加载更多的标志
     */
    boolean loadMore;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any change of scroll state reveals the back-to-top view.
        if (activity.backToTopView.getVisibility() == View.GONE) {
            activity.backToTopView.setVisibility(View.VISIBLE);
        }
        if (loadMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Cleared first, so a second idle event without new scrolling does not request another
            // page.
            loadMore = false;
            activity.pageIndex++;
            activity.loading = true;
            if (activity.firstLoad) {
                activity.requestList(false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) { // 正在滚动时回调
        // For example, with 24 items, first visible 18 and 6 visible, 18 + 6 = 24, so the end is
        // reached; lists under 20 items never trigger loading.
        if (totalItemCount >= 20 && firstVisibleItem + visibleItemCount == totalItemCount) {
            // 大于最小刷新条目数 && 滚动到最后一行
            if (activity.firstLoad) {
                loadMore = true;
            }
        }
    }
}
