/*
 * Lowers the quantity in numberText by one, never below 1, and sets the price text to totalPrice
 * times the new quantity.
 */
package com.zero.shop.activity;

import android.view.View;

/**
 * 减少数量的监听器
 * 
 */
class NiceGoodDecreaseListener implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    NiceGoodDecreaseListener(NiceGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int value = Integer
                .parseInt(activity.numberText.getText().toString());
        // At a quantity of 1, a tap leaves both the number and the price unchanged.
        if (value > 1) {
            value--;
            activity.numberText.setText(value + "");
            activity.goodPriceText
                    .setText("¥ " + (activity.totalPrice * value));
        }
    }
}
