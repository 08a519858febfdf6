/*
 * TypeToken subclass that lets Gson read the generic List<AddressBean> type at runtime; the
 * callback passed in is only stored.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.AddressBean;

import java.util.List;

class AddressListType extends TypeToken<List<AddressBean>>{

	final AddressCallback callback;

	AddressListType(AddressCallback callback) {
		this.callback = callback;
	}
}
