/*
 * Closes the share sheet without sharing. Like the share-option handlers, it sets shareDialog to
 * null after dismissing it, so shareDialog must be non-null when this runs.
 */
package com.zero.shop.activity;

import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    ShareDialogDismissListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        goodDetailActivity.shareDialog.dismiss();
        goodDetailActivity.shareDialog = null;
    }
}
