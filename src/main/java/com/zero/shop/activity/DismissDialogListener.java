/*
 * Dismisses the activity's share dialog and nulls the field; shareDialog must still be set when
 * the button is clicked.
 */
package com.zero.shop.activity;

import android.view.View;

// 分享浮层中取消按钮的响应事件
class DismissDialogListener implements View.OnClickListener {
    final NiceGoodDetailActivity activity;

    DismissDialogListener(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.shareDialog.dismiss();
        this.activity.shareDialog = null;
    }
}
