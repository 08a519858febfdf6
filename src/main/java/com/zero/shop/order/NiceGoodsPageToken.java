/*
 * Captures List<GoodItemBean> so Gson decodes a JSON array into GoodItemBean elements for
 * NiceGoodsCallBack.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.GoodItemBean;

import java.util.List;

class NiceGoodsPageToken extends TypeToken<List<GoodItemBean>> {
	final NiceGoodsCallBack owner;

	NiceGoodsPageToken(NiceGoodsCallBack owner) {
		this.owner = owner;
	}
}
