/*
 * Opens EditAddress for one address row, passing every field of the row's bean, including ID and
 * status, as Intent extras.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

import com.zero.shop.bean.AddressBean;

class AddressEditClickListener implements View.OnClickListener {

    final MyAddressActivity.AddressAdapter adapter;
	private final AddressBean bean;

    AddressEditClickListener(MyAddressActivity.AddressAdapter addressAdapter,
			AddressBean addressBean) {
		adapter = addressAdapter;
		bean = addressBean;
	}

	@Override
    public void onClick(View v) {
    	Intent i = new Intent();
    	i.putExtra("ID", bean.getID());
    	i.putExtra("name", bean.getName());
    	i.putExtra("mobile", bean.getMobile());
    	i.putExtra("province", bean.getProvince());
    	i.putExtra("city", bean.getCity());
    	i.putExtra("area", bean.getArea());
    	i.putExtra("address",bean.getAddress());
        i.putExtra("status", bean.getStatus());
    	// The list activity is both the Context for the explicit target class and the one that
    	// starts the edit screen. EditAddress must read the same extra keys written above.
    	i.setClass(adapter.outer, EditAddress.class);
        adapter.outer.startActivity(i);
    }
}
