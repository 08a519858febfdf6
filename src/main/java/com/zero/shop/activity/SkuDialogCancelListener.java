/*
 * Runs when the SKU dialog is cancelled, for example by the back key. If no choice was confirmed,
 * selectedText is still empty and the half-picked colour and size are cleared.
 */
package com.zero.shop.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

class SkuDialogCancelListener implements DialogInterface.OnCancelListener {
    final GoodDetailActivity goodDetailActivity;

    SkuDialogCancelListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (TextUtils.isEmpty(goodDetailActivity.selectedText)) {
            goodDetailActivity.colorBean = null;
            goodDetailActivity.sizeBean = null;
        }
    }
}
