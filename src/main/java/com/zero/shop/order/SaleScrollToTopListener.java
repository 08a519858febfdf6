/*
 * Back-to-top click for SaleFragment. It selects position 0 of the grid inside the pull-to-refresh
 * view and hides the button, which SaleScrollListener shows again on the next scroll state change.
 */
package com.zero.shop.order;

import android.view.View;
import android.widget.GridView;

class SaleScrollToTopListener implements View.OnClickListener {
	final SaleFragment owner;

	SaleScrollToTopListener(SaleFragment t) {
		owner = t;
	}

	@Override
	public void onClick(View v) {
		GridView grid;
		if (owner.gridView != null) {
			grid = (GridView) owner.gridView.getRefreshableView();
			grid.setSelection(0);
		}
		if (owner.backToTopButton.getVisibility() == View.VISIBLE) {
			owner.backToTopButton.setVisibility(View.GONE);
		}
	}

}
