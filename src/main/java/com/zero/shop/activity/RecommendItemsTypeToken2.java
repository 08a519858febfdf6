/*
 * Captures the List<RecommendGoodDetailBean> type RecommendListCallback uses to parse each
 * recommendation's items, which decides whether that recommendation is kept.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendItemsTypeToken2 extends TypeToken<List<RecommendGoodDetailBean>> {
	final RecommendListCallback parent;

	RecommendItemsTypeToken2(RecommendListCallback recommendListCallback) {
		this.parent = recommendListCallback;
	}
}
