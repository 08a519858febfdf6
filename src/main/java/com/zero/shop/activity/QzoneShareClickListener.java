/*
 * Click handler that shares to QZone through TakeADiscipleActivity.shareContent with type 4, then
 * dismisses the share dialog and drops its reference.
 */
package com.zero.shop.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QzoneShareClickListener implements View.OnClickListener {

    private final TakeADiscipleActivity activity;

    QzoneShareClickListener(TakeADiscipleActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareContent(4, SHARE_MEDIA.QZONE);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
