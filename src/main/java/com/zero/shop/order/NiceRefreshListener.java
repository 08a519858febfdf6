/*
 * Restarts NiceFragment from page 1 on a pull gesture. It sets hasMore back to true after any
 * earlier empty page, and loads with refresh=true so the callback ends the spinner.
 */
package com.zero.shop.order;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NiceRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final NiceFragment owner;

	NiceRefreshListener(NiceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.page = 1;
		owner.hasMore = true;
		owner.loadGoods(true);
	}
}
