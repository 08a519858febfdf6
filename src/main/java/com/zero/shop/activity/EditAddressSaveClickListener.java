/*
 * Validates the address form and, if every check passes, asks the activity to save it.
 */
package com.zero.shop.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**  保存地址
 */
class EditAddressSaveClickListener implements OnClickListener{
	final EditAddress activity;
	EditAddressSaveClickListener(EditAddress rootActivity) {
		super();
		this.activity = rootActivity;
	}

	@Override
	public void onClick(View v) {
		// Checks run in a fixed order and only the first failure is shown: name empty, name
		// invalid, phone empty, phone invalid, then region, then detail address.
		String name = activity.nameEdit.getText().toString().trim();
		String mobile =  activity.phoneEdit.getText().toString().trim();
		String detailAddress =activity. detailAddressEdit.getText().toString().trim();
		if (name.trim().equals("")) {
			Toast.makeText(activity, "请输入姓名", Toast.LENGTH_LONG).show();

		} else if (!activity.isValidName(name)) {
			Toast.makeText(activity, "请正确输入姓名", Toast.LENGTH_LONG).show();

		} else if (mobile.trim().equals("")) {
			Toast.makeText(activity, "请输入您的手机号码", Toast.LENGTH_LONG).show();

		} else if (!activity.isValidPhone(mobile)) {
			Toast.makeText(activity, "您的手机号码格式不正确！", Toast.LENGTH_LONG).show();

		} else if (activity. province.equals("")) {
			Toast.makeText(activity, "请选择所在城市", Toast.LENGTH_LONG).show();
		} else if (activity.city.equals("")) {
			Toast.makeText(activity, "请选择所在城市", Toast.LENGTH_LONG).show();
		} else if (activity.area.equals("")) {
			Toast.makeText(activity, "请选择所在城市", Toast.LENGTH_LONG).show();
		} else if (detailAddress.equals("")) {
			Toast.makeText(activity, "请输入详细地址", Toast.LENGTH_LONG).show();
		} else {
			// 保存收货地址
			activity.saveAddress(activity.id,name,mobile,activity. province,activity. city,activity. area,detailAddress,activity. status);
		}
	}

}
