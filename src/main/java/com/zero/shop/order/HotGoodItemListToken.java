/*
 * Captures the generic type List<GoodItemBean> so Gson can decode a JSON array into GoodItemBean
 * elements for HotListCallBack.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.GoodItemBean;

import java.util.List;

class HotGoodItemListToken extends TypeToken<List<GoodItemBean>> {
	final HotListCallBack owner;

	HotGoodItemListToken(HotListCallBack owner) {
		this.owner = owner;
	}
}
