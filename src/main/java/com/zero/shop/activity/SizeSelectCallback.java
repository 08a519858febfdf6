/*
 * Receives the size chosen in SizeAdapter, stores it as the activity's sizeBean and refreshes the
 * SKU dialog. It shows the SKU's price, its stock and the chosen colour and size names, then sets
 * confirmTv's state from the stock. It reaches the activity through the ColorSizeLoader that
 * created it. It reads colorBean, which ColorSelectCallback sets before the size list exists.
 */
package com.zero.shop.activity;

import com.zero.shop.R;
import com.zero.shop.adapter.SizeAdapter;
import com.zero.shop.bean.SizeBean;
import com.zero.shop.tool.DecimalUtil;

class SizeSelectCallback implements SizeAdapter.OnSizeSelectedListener {
    final ColorSizeLoader colorSizeLoader;

    SizeSelectCallback(ColorSizeLoader loader) {
        this.colorSizeLoader = loader;
    }

    @Override
    public void onSizeSelected(SizeBean sku) {
        colorSizeLoader.colorSelectCallback.goodDetailActivity.sizeBean = sku;
        // The price is turned into a string for DecimalUtil.formatTwoDecimals, and the result is
        // shown after a "¥ " prefix.
        String goodP = DecimalUtil.formatTwoDecimals(colorSizeLoader.colorSelectCallback.goodDetailActivity.sizeBean.getPrice() + "");
        colorSizeLoader.colorSelectCallback.goodDetailActivity.goodPriceTv.setText("¥ " + goodP);
        colorSizeLoader.colorSelectCallback.goodDetailActivity.storeNumberTv.setText("库存"
                + colorSizeLoader.colorSelectCallback.goodDetailActivity.sizeBean.getQuantity()
                + "件");
        colorSizeLoader.colorSelectCallback.goodDetailActivity.haveChooseTv.setText("已选  "
                + colorSizeLoader.colorSelectCallback.goodDetailActivity.colorBean.getClrName()
                + "  "
                + colorSizeLoader.colorSelectCallback.goodDetailActivity.sizeBean.getSukName());
        // Low stock disables the confirm button
        if (colorSizeLoader.colorSelectCallback.goodDetailActivity.sizeBean.getQuantity() < 10) {
            // The limit of 10 matches SizeItemClickListener, so a SKU with 10 in stock can be
            // tapped and confirmed, while one with 9 can do neither.
            colorSizeLoader.colorSelectCallback.goodDetailActivity.confirmTv.setBackgroundColor(colorSizeLoader.colorSelectCallback.goodDetailActivity.getResources()
                    .getColor(R.color.pay_gray));
            colorSizeLoader.colorSelectCallback.goodDetailActivity.confirmTv.setEnabled(false);
        } else {
            colorSizeLoader.colorSelectCallback.goodDetailActivity.confirmTv.setBackgroundColor(colorSizeLoader.colorSelectCallback.goodDetailActivity.getResources()
                    .getColor(R.color.text_color_good_price));
            colorSizeLoader.colorSelectCallback.goodDetailActivity.confirmTv.setEnabled(true);
        }
    }
}
