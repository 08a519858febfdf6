/*
 * Implements load-more paging for the withdrawal record list in two steps. onScroll arms a flag
 * and shows the footer when the last row comes into view, and onScrollStateChanged performs the
 * load once scrolling stops.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener {

    final WithDrawRecordActivity activity;
    boolean bottomReached;

    RecordScrollListener(WithDrawRecordActivity activity) {
        this.activity = activity;
        bottomReached = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (bottomReached && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.footerView.setVisibility(View.GONE);
            bottomReached = false;
            // The page is raised before loading, so WithDrawRecordCallBack, which checks page ==
            // 1, appends instead of replacing.
            activity.page++;
            if (activity.hasMore) {
                activity.loadRecords();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Lists under 15 rows never page. For example, 15 rows in total with rows 10 to 14 visible
        // gives 10 + 5 == 15, which arms the flag.
        if (totalItemCount >= 15 && firstVisibleItem + visibleItemCount == totalItemCount) {
            if (activity.hasMore) {
                activity.footerView.setVisibility(View.VISIBLE);
                bottomReached = true;
            }
        }
    }
}
