/*
 * Click handler in UserInfroActivity's picture-choice dialog that starts the gallery pick, then
 * dismisses the dialog and clears its reference.
 */
package com.zero.shop.activity;

import android.view.View;

class UserInfoActionOneClickListener implements View.OnClickListener {

    private final UserInfroActivity activity;

    UserInfoActionOneClickListener(UserInfroActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickFromGallery();
        activity.pickDialog.dismiss();
        activity.pickDialog = null;
    }
}
