/*
 * Handler that shows the update dialog when it receives a message whose what is -1. The dialog is
 * filled from four text fields of HomeActivity; any other what value is ignored.
 */
package com.zero.shop.activity;

import android.os.Handler;
import android.os.Message;

import com.zero.shop.R;
import com.zero.shop.view.CommonDialog;

class HomeUpdateHandler extends Handler {

    final HomeActivity outer;

    HomeUpdateHandler(HomeActivity activity)
    {
        outer = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                // The dialog comes from CommonDialog.getInstance with the update layout and style.
                // The four fields are passed to setUpdateInfo in the order 1, 3, 2, 4, so that
                // order decides which text lands in each slot.
                CommonDialog.getInstance(outer, R.layout.dialog_update_layout,
                        R.style.dialog_untran)
                        .setUpdateInfo(outer.unusedText1, outer.unusedText3,
                                outer.unusedText2, outer.unusedText4)
                        .show();
                break;
            default:
                break;
        }

    }
}
