/*
 * Delete button handler for one address row. A row with status "1", the default address, is
 * refused with a toast. Any other row is deleted through the list activity by its ID.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.Toast;

import com.zero.shop.bean.AddressBean;

class AddressDeleteClickListener implements View.OnClickListener {

    final MyAddressActivity.AddressAdapter adapter;
	private final AddressBean bean;

    AddressDeleteClickListener(MyAddressActivity.AddressAdapter addressAdapter,
			AddressBean addressBean) {
		adapter = addressAdapter;
		bean = addressBean;
	}

	@Override
    public void onClick(View v) {
    	if(bean.getStatus().equals("1")){
    		Toast.makeText(adapter.outer, "Sorry，默认地址不能被删除！", Toast.LENGTH_LONG).show();
    	}else{
    		adapter.outer.deleteAddress(bean.getID());
    	}
    }
}
