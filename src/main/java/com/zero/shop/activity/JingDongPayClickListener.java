/*
 * Click handler that asks JingDongPayActivity to query the payment result.
 */
package com.zero.shop.activity;

import android.view.View;

class JingDongPayClickListener implements View.OnClickListener {

    final JingDongPayActivity activity;

    JingDongPayClickListener(JingDongPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.queryPayResult();
    }
}
