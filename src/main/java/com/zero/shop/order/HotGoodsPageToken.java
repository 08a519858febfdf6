/*
 * Captures List<GoodItemBean> so Gson decodes a JSON array into GoodItemBean elements for
 * HotGoodsCallBack.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.GoodItemBean;

import java.util.List;

class HotGoodsPageToken extends TypeToken<List<GoodItemBean>> {
	final HotGoodsCallBack owner;

	HotGoodsPageToken(HotGoodsCallBack owner) {
		this.owner = owner;
	}
}
