/*
 * Updates the size panel when a size is chosen in SizeAdapter: the size is stored on the activity,
 * the price is recomputed from it and the count in numberText, stock and the chosen color and size
 * are shown, and confirm is enabled only for stock of at least 10. All state is reached through
 * section.outer.activity.
 */
package com.zero.shop.activity;

import com.zero.shop.R;
import com.zero.shop.adapter.SizeAdapter;
import com.zero.shop.bean.SizeBean;
import com.zero.shop.tool.DecimalUtil;

class SizeChangeListener
        implements SizeAdapter.OnSizeSelectedListener
{
    final ColorSkuRunnable section;

    SizeChangeListener(ColorSkuRunnable section)
    {
        this.section = section;
    }

    @Override
    public void onSizeSelected(SizeBean selectedSize)
    {
        this.section.outer.activity.selectedSize = selectedSize;
        // The size's price goes through DecimalUtil.formatTwoDecimals and is parsed back into a
        // double before being stored.
        this.section.outer.activity.totalPrice = Double.parseDouble(DecimalUtil.formatTwoDecimals(new StringBuilder(String.valueOf(this.section.outer.activity.selectedSize.getPrice())).toString()));
        // numberText must hold an integer string, or parseInt throws NumberFormatException.
        int i = Integer.parseInt(this.section.outer.activity.numberText.getText().toString());
        // The product is printed as a raw double; e.g. totalPrice 12.5 with a count of 2 shows "¥
        // 25.0".
        this.section.outer.activity.goodPriceText.setText("¥ " + this.section.outer.activity.totalPrice * i);
        this.section.outer.activity.storeNumberText.setText("库存" + this.section.outer.activity.selectedSize.getQuantity() + "件");
        // selectedColor must already be set, since its name is read here.
        this.section.outer.activity.haveChooseText.setText("已选  " + this.section.outer.activity.selectedColor.getClrName() + "  " + this.section.outer.activity.selectedSize.getSukName());
        // Example: stock 9 greys and disables confirm, stock 10 restores its color and enables it.
        if (this.section.outer.activity.selectedSize.getQuantity() < 10)
        {
            this.section.outer.activity.confirmText.setBackgroundColor(this.section.outer.activity.getResources().getColor(R.color.pay_gray));
            this.section.outer.activity.confirmText.setEnabled(false);
            return;
        }
        this.section.outer.activity.confirmText.setBackgroundColor(this.section.outer.activity.getResources().getColor(R.color.text_color_good_price));
        this.section.outer.activity.confirmText.setEnabled(true);
    }
}
