/*
 * Click handler that shares to QQ through TakeADiscipleActivity.shareContent with type 2, then
 * dismisses the share dialog and drops its reference.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QqShareClickListener implements View.OnClickListener {

    private final TakeADiscipleActivity activity;

    QqShareClickListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareContent(2, SHARE_MEDIA.QQ);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
