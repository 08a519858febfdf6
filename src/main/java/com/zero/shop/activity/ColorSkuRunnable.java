/*
 * Rebuilds the size choices for one color. It parses the color's SKU JSON into a list and loads it
 * into the shared size adapter with the first entry selected. It then rebinds the grid and
 * installs a new click listener and change listener built around this list.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.ColorBean;

import java.util.List;

/**
 * 选择颜色时候的sku信息列表更新操作
 * 
 */
class ColorSkuRunnable implements Runnable {
    /**
     * 颜色选择的监听器
     */
    final ColorSelectListener outer;

    /**
     * 解析数据的对象
     */
    private final Gson gson;

    /**
     * 颜色信息
     */
    private final ColorBean bean;

    ColorSkuRunnable(ColorSelectListener outer, Gson gson, ColorBean bean) {
        this.outer = outer;
        this.gson = gson;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Raw List: the element type is supplied only at runtime by SizeListTypeToken2.
        List sizeList = gson.fromJson(
                bean.getItemSkuModelList(),
                new SizeListTypeToken2(this).getType());
        // 设置尺寸适配器
        outer.activity.sizeAdapter.setItems(sizeList);
        // Index 0 is preselected on every color change, so a size chosen under the previous color
        // is not carried over.
        outer.activity.sizeAdapter.setSelection(0, true);
        outer.activity.sizeGrid.setAdapter(outer.activity.sizeAdapter);
        // A new item listener holds this color's list, so taps resolve against the current sizes
        // rather than an older list.
        outer.activity.sizeGrid
                .setOnItemClickListener(new SizeItemClickListener2(this,
                        sizeList));
        outer.activity.sizeAdapter.setListener(new SizeChangeListener(this));
    }
}
