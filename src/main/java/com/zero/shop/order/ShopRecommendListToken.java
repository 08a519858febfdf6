/*
 * Captures List<RecommendBean> for Gson decoding and keeps the ShopRecommendFragment it was
 * created for in owner.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class ShopRecommendListToken extends TypeToken<List<RecommendBean>> {
	final ShopRecommendFragment owner;

	ShopRecommendListToken(ShopRecommendFragment owner) {
		this.owner = owner;
	}
}
