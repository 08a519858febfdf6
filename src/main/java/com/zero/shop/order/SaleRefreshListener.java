/*
 * On pull-to-refresh, restarts SaleFragment at page 1 with hasMore set and loads in refresh mode,
 * so SaleCallback closes the pull spinner.
 */
package com.zero.shop.order;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SaleRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final SaleFragment owner;
	SaleRefreshListener(SaleFragment t){
		owner = t;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.page = 1;
		owner.hasMore = true;
		owner.loadGoods(true,owner.category);
	}
}
