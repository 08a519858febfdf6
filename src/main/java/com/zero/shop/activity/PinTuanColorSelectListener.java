/*
 * Records the chosen color on the activity, then posts the rebuild of the size list to the main
 * thread queue through the decor view. The rebuild therefore runs after the current event has been
 * handled.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.adapter.ColorAdapter;
import com.zero.shop.bean.ColorBean;

class PinTuanColorSelectListener implements ColorAdapter.OnColorSelectedListener {
    final PinTuanDetailActiivity activity;
    private final Gson gson;

    PinTuanColorSelectListener(PinTuanDetailActiivity pinTuanDetailActiivity, Gson gson) {
        this.activity = pinTuanDetailActiivity;
        this.gson = gson;
    }

    public void onColorSelected(ColorBean bean) {
        this.activity.selectedColor = bean;
        this.activity.getWindow().getDecorView().post(new PinTuanColorSelectRunnable(this, this.gson, bean));
    }
}
