/*
 * Handles a tap in the colour grid: it marks that position as selected in colorAdapter, then calls
 * notifyDataSetChanged so the grid redraws with the new highlight.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final GoodDetailActivity goodDetailActivity;

    ColorItemClickListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        goodDetailActivity.colorAdapter.setSelection(position, true);
        goodDetailActivity.colorAdapter.notifyDataSetChanged();
    }
}
