/*
 * Handles a tap in the size grid, using the size list ColorSizeLoader parsed. The tapped size is
 * selected and the grid redrawn only when its stock is at least 10; a quantity of 9 leaves the
 * current selection unchanged.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zero.shop.bean.SizeBean;

import java.util.List;

class SizeItemClickListener implements AdapterView.OnItemClickListener {
    final ColorSizeLoader colorSizeLoader;
    /**
     * Raw List whose items are SizeBean, in the same order as the grid positions.
     */
    private final List sizeList;

    SizeItemClickListener(ColorSizeLoader loader, List sizeList) {
        this.colorSizeLoader = loader;
        this.sizeList = sizeList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sizes with fewer than 10 in stock cannot be selected
        if (((SizeBean) sizeList.get(position)).getQuantity() >= 10) {
            colorSizeLoader.colorSelectCallback.goodDetailActivity.sizeAdapter.setSelection(position, true);
            colorSizeLoader.colorSelectCallback.goodDetailActivity.sizeAdapter.notifyDataSetChanged();
        }
    }
}
