/*
 * Click handler for the pay-failure dialog: it gives the confirm button back its price color,
 * enables it again, dismisses the dialog and clears the activity's reference to it.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;

/**
 * 函数功能描述:恢复确认按钮并关闭对话框
 */
class PayDialogClickListener implements View.OnClickListener {

    final CheckOutActivity checkOutActivity;

    PayDialogClickListener(CheckOutActivity checkOutActivity) {
        this.checkOutActivity = checkOutActivity;
    }

    @Override
    public void onClick(View view) {
        checkOutActivity.confirmOrderTv.setBackgroundColor(checkOutActivity.getResources().getColor(R.color.text_color_good_price));
        checkOutActivity.confirmOrderTv.setEnabled(true);
        checkOutActivity.payFailDialog.dismiss();
        checkOutActivity.payFailDialog = null;
    }
}
