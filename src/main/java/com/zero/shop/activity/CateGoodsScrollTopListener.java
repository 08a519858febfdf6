/*
 * Click handler that scrolls CateGoodsActivity's goods grid back to its first item and hides the
 * back-to-top button if it is showing.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.GridView;

class CateGoodsScrollTopListener implements View.OnClickListener {

    private final CateGoodsActivity activity;

    CateGoodsScrollTopListener(CateGoodsActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the pull-to-refresh grid is null the scroll is skipped, but the button is still
        // hidden.
        if (activity.goodsGridView != null) {
            ((GridView) activity.goodsGridView.getRefreshableView()).setSelection(0);
        }

        if (activity.backToTopView.getVisibility() == View.VISIBLE) {
            activity.backToTopView.setVisibility(View.GONE);
        }
    }
}
