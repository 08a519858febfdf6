/*
 * Back-to-top click for NiceAllFragment. It selects position 0 of the grid inside goodsGrid and
 * hides backToTopImage, which PageScrollListener shows again on the next scroll state change.
 */
package com.zero.shop.order;

import android.view.View;
import android.widget.GridView;

class ScrollToTopListener implements View.OnClickListener{
	final NiceAllFragment owner;
	ScrollToTopListener(NiceAllFragment t){

		owner = t;
	}

	@Override
	public void onClick(View v) {
		GridView grid;
		if (owner.goodsGrid != null) {
			grid = (GridView) owner.goodsGrid.getRefreshableView();
			grid.setSelection(0);
		}
		if (owner.backToTopImage.getVisibility() == View.VISIBLE) {
			owner.backToTopImage.setVisibility(View.GONE);
		}
	}

}
