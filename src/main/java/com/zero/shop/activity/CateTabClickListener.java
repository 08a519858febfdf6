/*
 * Handles a tap on a category tab by passing the tapped view's id to the activity, first to mark
 * that category selected and then to scroll to it.
 */
package com.zero.shop.activity;

import android.view.View;

class CateTabClickListener implements View.OnClickListener {
    final CateGoodsActivity activity;

    CateTabClickListener(CateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectCategory(v.getId());
        activity.scrollToCategory(v.getId());
    }
}
