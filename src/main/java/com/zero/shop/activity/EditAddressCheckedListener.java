/*
 * Keeps the address screen's status string in step with a checkbox: checked turns "0" into "1",
 * unchecked turns "1" into "0".
 */
package com.zero.shop.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class  EditAddressCheckedListener implements OnCheckedChangeListener{
	final EditAddress activity;
	EditAddressCheckedListener(EditAddress rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the opposite value is flipped, so any status other than "0" or "1" stays unchanged.
		// EditAddressSaveCallBack writes to local storage only when status is "1".
		if (isChecked) {
			if (activity.status.equals("0")) {
				activity.status = "1";
			}
		}else{
			if (activity.status.equals("1")) {
				activity.status = "0";
			}
		}
		System.out.println("=========111=flag: " + activity.status);
		
	}

}
