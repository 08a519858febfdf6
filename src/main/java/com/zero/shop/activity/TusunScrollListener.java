/*
 * Loads further pages of MyTusunActivity's list. onScroll marks the end and shows the footer when
 * the last row is visible, the list holds at least 20 rows and hasMore is true. When scrolling
 * later settles to idle with that mark set, the footer switches to its loading view, pageNum is
 * incremented and loadTudiList runs if hasMore still holds.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AbsListView;

class TusunScrollListener implements AbsListView.OnScrollListener {
    final MyTusunActivity activity;
    /**
     * Set by onScroll and consumed by the next idle state, so each reach of the end triggers at
     * most one load.
     */
    boolean atListEnd = false;

    TusunScrollListener(MyTusunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (atListEnd && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
            activity.footLoadText.setVisibility(View.GONE);
            activity.footLoadingLayout.setVisibility(View.VISIBLE);
            atListEnd = false;
            // pageNum rises before the request, so the load asks for the next page.
            // TusunTudiListCallback steps it back on failure.
            activity.pageNum++;
            if (activity.hasMore) {
                activity.loadTudiList();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: with 20 rows, first visible index 14 and 6 rows visible, 14 + 6 = 20, which
        // marks the end. A list of 19 rows never does.
        if (totalItemCount >= 20
                && (firstVisibleItem + visibleItemCount == totalItemCount)
                && activity.hasMore) {
            activity.footerView.setVisibility(View.VISIBLE);
            atListEnd = true;
        }
    }
}
