/*
 * A timer task that makes the shared LoadingDialog cancellable by the user, if a dialog exists.
 */
package com.zero.shop.tool;

import java.util.TimerTask;

//延时后允许用户取消提示框
class EnableCancelTask extends TimerTask {
    @Override
    public void run() {
        if (LoadingDialog.dialog != null) {
            LoadingDialog.dialog.setCancelable(true);
        }
    }
}
