/*
 * Restarts paging on a pull-to-refresh in the goods grid. page goes back to 1 and hasMore to true,
 * then the current category is fetched again with isRefresh true, which keeps NiceAllFragment's
 * loading overlay hidden.
 */
package com.zero.shop.order;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NiceAllRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final NiceAllFragment niceAllFragment;

    NiceAllRefreshListener(NiceAllFragment niceAllFragment) {
        this.niceAllFragment = niceAllFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<android.widget.GridView> refreshView) {
        niceAllFragment.page = 1;
        niceAllFragment.hasMore = true;
        niceAllFragment.loadGoods(true, niceAllFragment.categoryId);
        // 下拉刷新
    }

}
