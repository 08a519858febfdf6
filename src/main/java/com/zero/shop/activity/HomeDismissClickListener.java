/*
 * Click handler that only dismisses HomeActivity's signOutDialog; the activity stays open.
 */
package com.zero.shop.activity;

import android.view.View;

class HomeDismissClickListener implements View.OnClickListener {

    final HomeActivity outer;

    HomeDismissClickListener(HomeActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onClick(View v) {
        outer.signOutDialog.dismiss();
    }
}
