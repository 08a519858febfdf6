/*
 * Opens the add-address screen from the no-address dialog's confirm button, then dismisses that
 * dialog.
 */
package com.zero.shop.view;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zero.shop.activity.AddAddressActivity;

class AddAddressClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    AddAddressClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        //新建地址
        FragmentActivity mActivity = CommonDialog.activity2;
        // The screen is launched from the activity last passed to CommonDialog.getInstance, not
        // from the dialog's own context.
        Intent intent = new Intent(mActivity, AddAddressActivity.class);
        CommonDialog.activity2.startActivity(intent);
        dialog.dismiss();
    }
}
