/*
 * Click handler that only dismisses HomeActivity's signOutDialog and leaves the activity running.
 */
package com.zero.shop.activity;

import android.view.View;

class HomeCancelClickListener implements View.OnClickListener {

    final HomeActivity outer;

    HomeCancelClickListener(HomeActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onClick(View v) {
        outer.signOutDialog.dismiss();
    }
}
