/*
 * Runnable, posted by ColorSelectCallback, that parses the chosen colour's SKU JSON into SizeBean
 * items and binds them to the size grid. It preselects position 0 and installs two handlers: a
 * click handler that enforces the stock limit, and a selection handler that updates price, stock
 * and the confirm button.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.ColorBean;
import com.zero.shop.bean.SizeBean;

import java.util.List;

class ColorSizeLoader implements Runnable {
    final ColorSelectCallback colorSelectCallback;
    private final Gson gson;
    private final ColorBean colorBean;

    ColorSizeLoader(ColorSelectCallback callback, Gson gson, ColorBean color) {
        this.colorSelectCallback = callback;
        this.gson = gson;
        this.colorBean = color;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // The chosen colour carries its SKU list as JSON
        List<SizeBean> sizeList = gson.fromJson(colorBean.getItemSkuModelList(),
                new SizeListTypeToken(this).getType());
        // The size list goes into sizeAdapter once a colour is chosen.
        colorSelectCallback.goodDetailActivity.sizeAdapter.setItems(sizeList);
        colorSelectCallback.goodDetailActivity.sizeAdapter.setSelection(0, true);
        colorSelectCallback.goodDetailActivity.sizeGrid.setAdapter(colorSelectCallback.goodDetailActivity.sizeAdapter);
        // The click handler gets the same sizeList the adapter was given, so a grid position
        // indexes straight into it.
        colorSelectCallback.goodDetailActivity.sizeGrid.setOnItemClickListener(new SizeItemClickListener(this, sizeList));
        colorSelectCallback.goodDetailActivity.sizeAdapter.setListener(new SizeSelectCallback(this));
    }
}
