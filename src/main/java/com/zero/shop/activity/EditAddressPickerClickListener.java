/*
 * Copies the region chosen in the city picker into the address screen and closes the picker
 * dialog.
 */
package com.zero.shop.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.zero.shop.R;

class  EditAddressPickerClickListener implements OnClickListener{
	
	final EditAddress activity;
	
	EditAddressPickerClickListener(EditAddress rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onClick(View v) {
		// province, city and area must be set here, because EditAddressSaveClickListener refuses
		// to save while any of them is an empty string.
		activity.addressCity = activity.cityPicker.getCity_string();

		activity.province = activity.cityPicker.getProvince();
		activity.city = activity.cityPicker.getCity();
		activity.area = activity.cityPicker.getArea();

		// The text colour is changed from the placeholder look to show that a real choice was
		// made.
		activity.cityInfoText.setTextColor(activity.getResources().getColor(
				R.color.text_color_good_des));
		activity.cityInfoText.setText(activity.cityPicker.getCity_string());
		activity.cityDialog.dismiss();
	}
	
}
