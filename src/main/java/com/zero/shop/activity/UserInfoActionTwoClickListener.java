/*
 * Click handler in UserInfroActivity's picture-choice dialog that starts taking a photo, then
 * dismisses the dialog and clears its reference.
 */
package com.zero.shop.activity;

import android.view.View;

class UserInfoActionTwoClickListener implements View.OnClickListener {

    private final UserInfroActivity activity;

    UserInfoActionTwoClickListener(UserInfroActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        activity.pickDialog.dismiss();
        activity.pickDialog = null;

    }
}
