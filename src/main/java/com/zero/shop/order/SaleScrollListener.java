/*
 * Drives SaleFragment's scroll paging. onScroll arms the load flag when the last item shows, and
 * onScrollStateChanged requests the next page once scrolling goes idle.
 */
package com.zero.shop.order;

import android.view.View;
import android.widget.AbsListView;

class SaleScrollListener implements AbsListView.OnScrollListener {
	final SaleFragment owner;
	/**
	 * Cleared when used, so one stop at the bottom sends one request, not one per scroll frame.
	 */
	boolean load = false;

	SaleScrollListener(SaleFragment t) {
		owner = t;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (owner.backToTopButton != null) {
			if (owner.backToTopButton.getVisibility() == View.GONE) {
				owner.backToTopButton.setVisibility(View.VISIBLE);
			}
		}
		if (load) {
			if (scrollState == 0) {
				// 当屏幕停止滚动时为0 当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1
				// 当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时为2
				load = false;
				owner.page++;
				owner.loadingMore = true;
				if (owner.hasMore)
					owner.loadGoods(false, owner.category);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (totalItemCount >= 20) { // 数据达到一页的数据量
			// 判断是否滚动到底部
			boolean scrollEnd = false;
			// Reached bottom when the visible range ends at the last item; for example, 16 first
			// plus 4 visible equals 20 total.
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				scrollEnd = true;
			}

			if (scrollEnd && owner.hasMore) {
				load = true;
			}
		}
	}
}
