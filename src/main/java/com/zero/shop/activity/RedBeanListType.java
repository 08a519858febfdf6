/*
 * TypeToken subclass that exposes List<RedBean> to Gson; it keeps the RedListCallback2 given to
 * its constructor.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RedBean;

import java.util.List;

class RedBeanListType extends TypeToken<List<RedBean>>{

	final RedListCallback2 owner;

	RedBeanListType(RedListCallback2 redListCallback2) {
		this.owner = redListCallback2;
	}
}
