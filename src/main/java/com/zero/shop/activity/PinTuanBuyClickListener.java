/*
 * Handles the buy button of the group-buy spec dialog. It requires both a color and a size, closes
 * the dialog, records the chosen spec as the title, fills the shared cart entry and a price
 * summary, and starts PinTuanOutActivity with them.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zero.shop.bean.MoneyBean;
import com.zero.shop.tool.ToastUtil;

class PinTuanBuyClickListener implements View.OnClickListener {
    final PinTuanDetailActiivity activity;

    PinTuanBuyClickListener(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onClick(View v) {
        // If either selection is missing, only a toast is shown and the dialog stays open.
        if (this.activity.selectedColor == null || this.activity.selectedSize == null) {
            ToastUtil.showToast("您还未选中规格或颜色!");
            return;
        }
        this.activity.scaleDialog.dismiss();
        this.activity.scaleDialog = null;
        if (!(this.activity.selectedColor == null || this.activity.selectedSize == null)) {
            // A non-empty pinTuanTitle is what the dialog cancel and dismiss listeners check
            // before keeping the selection instead of clearing it.
            this.activity.pinTuanTitle = "已选  " + this.activity.selectedColor.getClrName() + "   " + this.activity.selectedSize.getSukName();
        }
        this.activity.cartJson.setItemId(new StringBuilder(String.valueOf(this.activity.pinTuanGoodDetail.getItemid())).toString());
        // The quantity is fixed at one, so the total equals the selected size's price and postage
        // is zero.
        this.activity.cartJson.setNum("1");
        this.activity.cartJson.setSkuId(new StringBuilder(String.valueOf(this.activity.selectedSize.getSkuId())).toString());
        MoneyBean moneyBean = new MoneyBean();
        moneyBean.setSaleMoney(this.activity.selectedSize.getPrice());
        moneyBean.setPostMoney(0.0d);
        moneyBean.setTotalMoney(this.activity.selectedSize.getPrice());
        moneyBean.setGoodImage(this.activity.pinTuanGoodDetail.getItemImg());
        moneyBean.setTitle(this.activity.pinTuanGoodDetail.getTitle());
        moneyBean.setScale(new StringBuilder(String.valueOf(this.activity.selectedColor.getClrName())).append("   ").append(this.activity.selectedSize.getSukName()).toString());
        Intent orderIntent = new Intent(this.activity, PinTuanOutActivity.class);
        Bundle cartOutBundle = new Bundle();
        // The receiving screen must read these extras under the same keys: the cart entry wrapped
        // in a bundle, the money summary directly, and the pid value as a string.
        cartOutBundle.putSerializable("cartjson_bundle", this.activity.cartJson);
        orderIntent.putExtra("money_bean", moneyBean);
        orderIntent.putExtra("cartjson_intent", cartOutBundle);
        orderIntent.putExtra("pintuan_state_id", new StringBuilder(String.valueOf(this.activity.currentPidValue)).toString());
        this.activity.startActivity(orderIntent);
    }
}
