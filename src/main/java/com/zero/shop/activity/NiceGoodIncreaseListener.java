/*
 * Raises the quantity in numberText by one, with no upper limit, and sets the price text to
 * totalPrice times the new quantity.
 */
package com.zero.shop.activity;

import android.view.View;

/**
 * 增加数量的监听器
 * 
 */
class NiceGoodIncreaseListener implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    NiceGoodIncreaseListener(NiceGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int value = Integer
                .parseInt(activity.numberText.getText().toString());
        value++;
        activity.numberText.setText(value + "");
        activity.goodPriceText
                .setText("¥ " + (activity.totalPrice * value));
    }
}
