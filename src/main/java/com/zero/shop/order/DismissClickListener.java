/*
 * Cancel button of the share sheet: dismisses it and clears shareDialog so the next open rebuilds
 * the sheet.
 */
package com.zero.shop.order;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RecruitFragment fragment;

    DismissClickListener(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onClick(View v) {
        this.fragment.shareDialog.dismiss();
        this.fragment.shareDialog = null;
    }
}
