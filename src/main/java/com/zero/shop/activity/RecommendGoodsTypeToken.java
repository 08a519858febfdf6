/*
 * Captures the List<RecommendGoodDetailBean> type that RecommendGoodsCallback gives Gson to parse
 * one page of goods.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendGoodsTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {
	final RecommendGoodsCallback parent;

	RecommendGoodsTypeToken(RecommendGoodsCallback callback) {
		this.parent = callback;
	}
}
