/*
 * Receives a color pick from the color adapter and stores it as the activity's selected color. It
 * then posts a ColorSkuRunnable to the window's decor view, so the size grid is rebuilt from that
 * color's SKU list on the UI thread.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.adapter.ColorAdapter.OnColorSelectedListener;
import com.zero.shop.bean.ColorBean;

/**
 * 颜色选择的监听器
 * 
 */
class ColorSelectListener implements OnColorSelectedListener {
    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    /**
     * 解析数据的对象
     */
    private final Gson gson;

    ColorSelectListener(NiceGoodDetailActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void onColorSelected(final ColorBean color) {
        // Set before posting, so selectedColor already holds the new color when the runnable runs.
        activity.selectedColor = color;
        // 进入主线程进行更新
        activity.getWindow().getDecorView()
                .post(new ColorSkuRunnable(this, gson, color));
    }
}
