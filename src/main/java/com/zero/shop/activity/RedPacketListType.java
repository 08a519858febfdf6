/*
 * TypeToken subclass for List<RedBean>, created by RedPacketCallback with itself as the callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RedBean;

import java.util.List;

class RedPacketListType extends TypeToken<List<RedBean>>{

	final RedPacketCallback callback;
	
	RedPacketListType(RedPacketCallback callback) {
		this.callback = callback;
	}
}
