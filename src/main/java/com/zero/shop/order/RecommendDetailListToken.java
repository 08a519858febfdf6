/*
 * Captures List<RecommendGoodDetailBean> so Gson decodes each bean's items into detail objects for
 * RecommendCallBack4.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendDetailListToken extends TypeToken<List<RecommendGoodDetailBean>> {
	final RecommendCallBack4 owner;

	RecommendDetailListToken(RecommendCallBack4 owner) {
		this.owner = owner;
	}
}
