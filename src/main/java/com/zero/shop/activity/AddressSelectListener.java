/*
 * Row click handler that picks an address. It writes the row's name, mobile, province, city, area
 * and detail address into the activity's address preferences, then finishes the list activity. The
 * row's ID and status are not stored.
 */
package com.zero.shop.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.zero.shop.bean.AddressBean;

class AddressSelectListener implements View.OnClickListener {

    final MyAddressActivity.AddressAdapter adapter;
	private final AddressBean bean;

    AddressSelectListener(MyAddressActivity.AddressAdapter addressAdapter,
			AddressBean addressBean) {
		adapter = addressAdapter;
		bean = addressBean;
	}

	@Override
    public void onClick(View v) {
    	/** 选中地址 **/
    	SharedPreferences.Editor editor = adapter.outer.addressPrefs.edit();
    	editor.putString("name", bean.getName());
    	editor.putString("mobile", bean.getMobile());
    	editor.putString("province", bean.getProvince());
    	editor.putString("city", bean.getCity());
    	editor.putString("area", bean.getArea());
    	editor.putString("address", bean.getAddress());
    	// commit writes synchronously, so the values are saved before finish runs.
    	editor.commit();

    	adapter.outer.finish();

    }
}
