/*
 * Reacts to a size selection: it stores the size on the activity, shows its price, stock and the
 * chosen color and size, and enables the confirm button only when stock is at least ten.
 */
package com.zero.shop.activity;

import com.zero.shop.R;
import com.zero.shop.adapter.SizeAdapter;
import com.zero.shop.bean.SizeBean;
import com.zero.shop.tool.DecimalUtil;

class PinTuanSizeSelectListener implements SizeAdapter.OnSizeSelectedListener {
    final PinTuanColorSelectRunnable parent;

    PinTuanSizeSelectListener(PinTuanColorSelectRunnable pinTuanColorSelectRunnable) {
        this.parent = pinTuanColorSelectRunnable;
    }

    public void onSizeSelected(SizeBean bean) {
        this.parent.parent.activity.selectedSize = bean;
        this.parent.parent.activity.goodPriceTv.setText("¥ " + DecimalUtil.formatTwoDecimals(new StringBuilder(String.valueOf(this.parent.parent.activity.selectedSize.getPrice())).toString()));
        this.parent.parent.activity.storeNumberTv.setText("库存" + this.parent.parent.activity.selectedSize.getQuantity() + "件");
        // selectedColor must already be set; the color listener sets it before this size list is
        // built.
        this.parent.parent.activity.haveChooseTv.setText("已选  " + this.parent.parent.activity.selectedColor.getClrName() + "  " + this.parent.parent.activity.selectedSize.getSukName());
        // Example: stock 9 grays and disables confirm, while stock 10 restores the price color and
        // enables it. Each branch sets both the color and the enabled state.
        if (this.parent.parent.activity.selectedSize.getQuantity() < 10) {
            this.parent.parent.activity.confirmTv.setBackgroundColor(this.parent.parent.activity.getResources().getColor(R.color.pay_gray));
            this.parent.parent.activity.confirmTv.setEnabled(false);
            return;
        }
        this.parent.parent.activity.confirmTv.setBackgroundColor(this.parent.parent.activity.getResources().getColor(R.color.text_color_good_price));
        this.parent.parent.activity.confirmTv.setEnabled(true);
    }
}
