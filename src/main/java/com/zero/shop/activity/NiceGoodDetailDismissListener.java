package com.zero.shop.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 关闭对话框的监听器
 * 
 */
class NiceGoodDetailDismissListener implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    NiceGoodDetailDismissListener(NiceGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseDialog.dismiss();
        activity.chooseDialog = null;
        // If nothing was confirmed yet, extraInfo is empty and the choice is dropped when the
        // dialog closes.
        if (TextUtils.isEmpty(activity.extraInfo)) {
            activity.selectedColor = null;
            activity.selectedSize = null;
        }
    }
}
