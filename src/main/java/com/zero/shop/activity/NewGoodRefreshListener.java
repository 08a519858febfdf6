/*
 * On pull-to-refresh, resets paging to page 1, allows further loads again, and asks the activity
 * to load in refresh mode. The callback then replaces the list and ends the refresh animation.
 */
package com.zero.shop.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * gridView的下拉刷新监听器
 * 
 */
class NewGoodRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    /**
     * 绑定的对象
     */
    NewGoodRefreshListener(NewGoodActivity activity) {
        this.activity = activity;
    }

    /**
     * 绑定的对象
     */
    final NewGoodActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.pageNum = 1;
        activity.hasMore = true;
        activity.loadGoods(true);
    }
}
