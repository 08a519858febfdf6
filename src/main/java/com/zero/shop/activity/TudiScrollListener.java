/*
 * Pages the tudi list. When at least 20 rows are loaded and the last one is visible, onScroll
 * shows the footer and marks a load. When scrolling goes idle, the footer text is hidden and its
 * loading layout shown. pageNum then rises by one, and the next page is requested if hasMore is
 * set.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AbsListView;

class TudiScrollListener implements AbsListView.OnScrollListener {
    final MyTudiActivity activity;
    boolean pendingLoad;

    TudiScrollListener(MyTudiActivity tudiActivity) {
        activity = tudiActivity;
        pendingLoad = false;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pendingLoad && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.footLoadingTv.setVisibility(View.GONE);
            activity.footLoadingLayout.setVisibility(View.VISIBLE);
            pendingLoad = false;
            activity.pageNum += 1;
            if (activity.hasMore) {
                activity.loadTudiList();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount >= 20 && (firstVisibleItem + visibleItemCount) == totalItemCount && activity.hasMore) {
            activity.footView.setVisibility(View.VISIBLE);
            pendingLoad = true;
        }
    }
}
