/*
 * On pull-to-refresh, restarts at page 1 and sets firstLoad to true so the scroll listener may
 * page again. It then asks the activity to request the list in refresh mode, letting the callback
 * replace the list and end the animation.
 */
package com.zero.shop.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * gridView的下拉刷新监听器
 * 
 */
class NewZoneRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    /**
     * 绑定的对象
     */
    NewZoneRefreshListener(NewZoneActivity activity) {
        this.activity = activity;
    }

    /**
     * 绑定的对象
     */
    final NewZoneActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.pageIndex = 1;
        activity.firstLoad = true;
        activity.requestList(true);
    }
}
