/*
 * Receives the colour picked in ColorAdapter and stores it as the activity's colorBean. It then
 * posts a ColorSizeLoader to the window's decor view, so the sizes for that colour are parsed and
 * bound in a later pass of the UI thread's queue.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.adapter.ColorAdapter;
import com.zero.shop.bean.ColorBean;

class ColorSelectCallback implements ColorAdapter.OnColorSelectedListener {
    final GoodDetailActivity goodDetailActivity;
    private final Gson gson;

    ColorSelectCallback(GoodDetailActivity activity, Gson gson) {
        this.goodDetailActivity = activity;
        this.gson = gson;
    }

    @Override
    public void onColorSelected(final ColorBean color) {
        goodDetailActivity.colorBean = color;
        goodDetailActivity.getWindow().getDecorView().post(new ColorSizeLoader(this, gson, color));
    }
}
