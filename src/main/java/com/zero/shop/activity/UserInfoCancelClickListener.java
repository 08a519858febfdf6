/*
 * Cancel handler for UserInfroActivity's picture-choice dialog; it only dismisses the dialog and
 * sets pickDialog to null.
 */
package com.zero.shop.activity;

import android.view.View;

class UserInfoCancelClickListener implements View.OnClickListener {

    private final UserInfroActivity activity;

    UserInfoCancelClickListener(UserInfroActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickDialog.dismiss();
        activity.pickDialog = null;
    }
}
