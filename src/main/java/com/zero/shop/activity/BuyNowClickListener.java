/*
 * Handles the buy-now button in GoodDetailActivity's SKU dialog. It needs both colorBean and
 * sizeBean, which the colour and size callbacks set; without them it only shows a toast. With both
 * set, it closes the dialog and records the choice text. It then fills cartJson for one unit,
 * builds a MoneyBean from the SKU price and item details, and opens CheckOutActivity with both.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zero.shop.bean.MoneyBean;
import com.zero.shop.tool.ToastUtil;

class BuyNowClickListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    BuyNowClickListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (goodDetailActivity.colorBean != null && goodDetailActivity.sizeBean != null) {
            goodDetailActivity.chooseDialog.dismiss();
            goodDetailActivity.chooseDialog = null;

            if (goodDetailActivity.colorBean != null && goodDetailActivity.sizeBean != null) {
                // A non-empty selectedText is what the SKU dialog's cancel and close handlers
                // check before keeping colorBean and sizeBean, so setting it here makes the choice
                // stick.
                goodDetailActivity.selectedText = "已选  "
                        + goodDetailActivity.colorBean.getClrName()
                        + "   "
                        + goodDetailActivity.sizeBean.getSukName();
                goodDetailActivity.chooseTv.setText(goodDetailActivity.selectedText);
                goodDetailActivity.chooseIv.setVisibility(View.GONE);
            }

            goodDetailActivity.cartJson.setItemId(goodDetailActivity.detail.getItemId() + "");
            goodDetailActivity.cartJson.setNum("1");
            goodDetailActivity.cartJson.setSkuId(goodDetailActivity.sizeBean.getSkuId() + "");

            MoneyBean moneyBean = new MoneyBean();
            // No discount is applied, and postMoney and totalMoney both take the SKU price; a
            // price of 9.9 gives 0, 9.9 and 9.9.
            moneyBean.setSaleMoney(0d);
            moneyBean.setPostMoney(goodDetailActivity.sizeBean.getPrice());
            moneyBean.setTotalMoney(goodDetailActivity.sizeBean.getPrice());
            moneyBean.setGoodImage(goodDetailActivity.detail.getMainImg());
            moneyBean.setTitle(goodDetailActivity.detail.getTitle());
            moneyBean.setScale(goodDetailActivity.colorBean.getClrName() + "   "
                    + goodDetailActivity.sizeBean.getSukName());

            Intent intent = new Intent(goodDetailActivity, CheckOutActivity.class);
            Bundle bundle = new Bundle();
            // cartJson travels inside a Bundle under cartjson_bundle, while the MoneyBean goes
            // straight into the Intent under money_bean. CheckOutActivity must read them back
            // under these keys.
            bundle.putSerializable("cartjson_bundle", goodDetailActivity.cartJson);
            intent.putExtra("money_bean", moneyBean);
            intent.putExtra("cartjson_intent", bundle);
            goodDetailActivity.startActivity(intent);
        } else {
            ToastUtil.showToast("您还未选中规格或颜色!");
        }
    }
}
