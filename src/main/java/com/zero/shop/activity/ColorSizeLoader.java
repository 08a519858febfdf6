package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.ColorBean;
import com.zero.shop.bean.SizeBean;

import java.util.List;

/**
 * Fills the grid with the chosen colour's SKUs and wires size taps and selection.
 */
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
        // The size list goes into colorAdapter, which this screen reuses for sizes once a colour
        // is chosen.
        colorSelectCallback.goodDetailActivity.colorAdapter.setItems(sizeList);
        // The first SKU is preselected, whatever its stock.
        colorSelectCallback.goodDetailActivity.colorAdapter.setSelection(0, true);
        colorSelectCallback.goodDetailActivity.colorGrid.setAdapter(colorSelectCallback.goodDetailActivity.colorAdapter);
        // Tap and select listeners are replaced on each colour change, so handlers from the
        // previous colour drop out.
        colorSelectCallback.goodDetailActivity.colorGrid.setOnItemClickListener(new SizeItemClickListener(this, sizeList));
        colorSelectCallback.goodDetailActivity.colorAdapter.setListener(new SizeSelectCallback(this));
    }
}
