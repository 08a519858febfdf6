/*
 * Handles the "see more" cell by opening the grid's header recommend through
 * GoodGridAdapter.openRecommend, and does nothing when there is none.
 */
package com.zero.shop.adapter;

import android.view.View;

class SeeMoreClickListener implements View.OnClickListener {
    final GoodGridAdapter owner;

    SeeMoreClickListener(GoodGridAdapter goodgridadapter) {
        owner = goodgridadapter;
    }

    public void onClick(View v) {
        if (owner.headerRecommend != null)
            owner.openRecommend(owner.headerRecommend);
    }
}
