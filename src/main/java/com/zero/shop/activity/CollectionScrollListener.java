/*
 * Requests the next collection page when the user reaches the end of the grid. onScroll only marks
 * a load as pending; the request is made once scrolling settles to idle, so one fling past the end
 * gives one request.
 */
package com.zero.shop.activity;

import android.widget.AbsListView;

class CollectionScrollListener implements AbsListView.OnScrollListener {
    final MyCollectionActivity activity;
    boolean pendingLoad;

    CollectionScrollListener(MyCollectionActivity collectionActivity) {
        activity = collectionActivity;
        pendingLoad = false;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pendingLoad && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            pendingLoad = false;
            activity.pageNo += 1;
            if (activity.hasMore) {
                activity.loadCollection(false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Needs at least 20 items and the last one visible. For example, 30 items with positions
        // 22 to 29 on screen gives 22+8=30, which marks a load.
        if (totalItemCount >= 20 && (firstVisibleItem + visibleItemCount) == totalItemCount && activity.hasMore) {
            pendingLoad = true;
        }
    }
}
