/*
 * Restarts HotFragment2 from page 1 on a pull gesture. It sets hasMore back to true, since an
 * earlier empty page may have cleared it, and loads with refresh=true so the callback ends the
 * spinner.
 */
package com.zero.shop.order;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotRefreshListener2 implements
		PullToRefreshBase.OnRefreshListener<GridView> {
	final HotFragment2 owner;

	HotRefreshListener2(HotFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		owner.page = 1;
		owner.hasMore = true;
		owner.loadGoods(true);
	}
}
