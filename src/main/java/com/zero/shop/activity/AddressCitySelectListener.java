/*
 * Confirm handler for the city picker dialog. It copies the picked province, city and area into
 * the activity fields that the submit check reads, shows the combined pick in darker text, then
 * closes the dialog.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.R;

class AddressCitySelectListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddressCitySelectListener(
            AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public void onClick(View v) {
        // cityCode is given the same combined string that is shown in cityInfoText.
        activity.cityCode = activity.cityPicker.getCity_string();
        activity.provinceName = activity.cityPicker.getProvince();
        activity.cityName = activity.cityPicker.getCity();
        activity.districtName = activity.cityPicker.getArea();
        activity.cityInfoText.setTextColor(activity.getResources().getColor(R.color.text_color_good_des));
        activity.cityInfoText.setText(activity.cityPicker.getCity_string());
        activity.cityDialog.dismiss();
    }
}
