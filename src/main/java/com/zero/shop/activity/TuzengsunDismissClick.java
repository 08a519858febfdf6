/*
 * Closes MyTuzengsunActivity's share dialog and sets the field to null. The field must be non-null
 * when clicked, or dismiss throws.
 */
package com.zero.shop.activity;

import android.view.View;

class TuzengsunDismissClick implements View.OnClickListener {
    final MyTuzengsunActivity activity;

    TuzengsunDismissClick(MyTuzengsunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
