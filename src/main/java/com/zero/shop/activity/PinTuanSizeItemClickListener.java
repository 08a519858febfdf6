/*
 * Selects a clicked size cell only when that size has at least ten in stock; other clicks are
 * ignored.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zero.shop.bean.SizeBean;

import java.util.List;

class PinTuanSizeItemClickListener implements AdapterView.OnItemClickListener {
    final PinTuanColorSelectRunnable parent;
    private final List sizes;

    PinTuanSizeItemClickListener(PinTuanColorSelectRunnable pinTuanColorSelectRunnable, List list) {
        this.parent = pinTuanColorSelectRunnable;
        this.sizes = list;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        SizeBean bean = (SizeBean) this.sizes.get(position);
        // Example: a quantity of 9 ignores the click and 10 selects the cell. The same limit of
        // ten disables the confirm button in the size selection listener.
        if (bean.getQuantity() >= 10) {
            this.parent.parent.activity.sizeAdapter.setSelection(position, true);
            this.parent.parent.activity.sizeAdapter.notifyDataSetChanged();
        }
    }
}
