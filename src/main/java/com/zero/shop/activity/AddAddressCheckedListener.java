package com.zero.shop.activity;

import android.widget.CompoundButton;

class AddAddressCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final AddAddressActivity activity;

    AddAddressCheckedListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps selectedCode as "1" when checked and "0" when not, changing it only when it differs.
     */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (this.activity.selectedCode.equals("0")) {
                this.activity.selectedCode = "1";
            }
        } else if (this.activity.selectedCode.equals("1")) {
            this.activity.selectedCode = "0";
        }

    }
}
