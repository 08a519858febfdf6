/*
 * Handles the SKU dialog's close button: dismisses chooseDialog and sets it to null. As on cancel,
 * it clears colorBean and sizeBean only when selectedText is empty, so a confirmed choice is kept
 * and an unconfirmed one is dropped.
 */
package com.zero.shop.activity;

import android.text.TextUtils;
import android.view.View;

class SkuDialogDismissListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    SkuDialogDismissListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        goodDetailActivity.chooseDialog.dismiss();
        goodDetailActivity.chooseDialog = null;
        if (TextUtils.isEmpty(goodDetailActivity.selectedText)) {
            goodDetailActivity.colorBean = null;
            goodDetailActivity.sizeBean = null;
        }
    }
}
