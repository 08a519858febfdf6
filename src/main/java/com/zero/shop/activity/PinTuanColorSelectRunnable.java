/*
 * Rebuilds the size grid for one color. It decodes the color's size list, puts it in the size
 * adapter with the first size selected, and attaches new click and selection listeners.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.ColorBean;

import java.util.List;

class PinTuanColorSelectRunnable implements Runnable {
    final PinTuanColorSelectListener parent;
    private final ColorBean colorBean;
    private final Gson gson;

    PinTuanColorSelectRunnable(PinTuanColorSelectListener pinTuanColorSelectListener, Gson gson, ColorBean colorBean) {
        this.parent = pinTuanColorSelectListener;
        this.gson = gson;
        this.colorBean = colorBean;
    }

    public void run() {
        List sizes = (List) this.gson.fromJson(this.colorBean.getItemSkuModelList(), new PinTuanSizeTypeToken(this).getType());
        this.parent.activity.sizeAdapter.setItems(sizes);
        this.parent.activity.sizeAdapter.setSelection(0, true);
        this.parent.activity.sizeGrid.setAdapter(this.parent.activity.sizeAdapter);
        // The click listener receives this same list, so a grid position indexes the same item the
        // adapter shows.
        this.parent.activity.sizeGrid.setOnItemClickListener(new PinTuanSizeItemClickListener(this, sizes));
        this.parent.activity.sizeAdapter.setListener(new PinTuanSizeSelectListener(this));
    }
}
