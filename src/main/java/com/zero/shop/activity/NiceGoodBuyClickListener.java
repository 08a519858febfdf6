/*
 * Starts checkout from the product detail screen. It needs both a color and a size, then closes
 * the choice dialog and shows the chosen spec. It fills the shared cartJson with the item id,
 * quantity and SKU id, and builds a MoneyBean from the SKU price and quantity. Both are then
 * passed to CheckOutActivity.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zero.shop.bean.MoneyBean;
import com.zero.shop.tool.ToastUtil;

/**
 * 购买按钮的监听器
 * 
 */
class NiceGoodBuyClickListener implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    NiceGoodBuyClickListener(NiceGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If either choice is missing, the method shows a toast and returns, and the dialog stays
        // open.
        if (activity.selectedColor == null
                || activity.selectedSize == null) {
            ToastUtil.showToast("您还未选中规格或颜色!");
            return;
        }
        // chooseDialog must be non-null at this point; it is cleared after dismissal, so the next
        // choice needs a new dialog.
        activity.chooseDialog.dismiss();
        activity.chooseDialog = null;
        if (activity.selectedColor != null
                && activity.selectedSize != null) {
            activity.extraInfo = "已选  "
                    + activity.selectedColor.getClrName()
                    + "   " + activity.selectedSize.getSukName();
            activity.chooseText.setText(activity.extraInfo);
            activity.chooseImage
                    .setVisibility(View.GONE);
        }
        // Appending "" turns the numeric ids into Strings before they are stored in the cart
        // object.
        activity.cartJson.setItemId(activity.goodDetail
                .getItemId() + "");
        activity.cartJson
                .setNum(activity.numberText.getText().toString());
        activity.cartJson
                .setSkuId(activity.selectedSize.getSkuId() + "");

        // The quantity is read back from the text field; text that is not an integer throws
        // NumberFormatException.
        int number = Integer.parseInt(activity.numberText
                .getText().toString());
        MoneyBean bean = new MoneyBean();
        bean.setSaleMoney(activity.selectedSize.getPrice());
        bean.setPostMoney(0.0);
        // For example, a price of 39.5 and a quantity of 2 give a total of 79.0; postage is fixed
        // at 0.0.
        bean.setTotalMoney(activity.selectedSize.getPrice() * number);
        bean.setGoodImage(activity.goodDetail.getMainImg());
        bean.setTitle(activity.goodDetail.getTitle());
        bean.setScale(activity.selectedColor.getClrName()
                + "   " + activity.selectedSize.getSukName());

        Intent intent = new Intent(activity, CheckOutActivity.class);
        Bundle bundle = new Bundle();
        // The cart travels inside a Bundle under cartjson_intent, while MoneyBean goes directly
        // under money_bean; the checkout screen must read both under these keys.
        bundle.putSerializable("cartjson_bundle", activity.cartJson);
        intent.putExtra("money_bean", bean);
        intent.putExtra("cartjson_intent", bundle);
        activity.startActivity(intent);
    }
}
