/*
 * Captures List<RecommendGoodDetailBean> as a Gson TypeToken, so RecommendGoodAdapter2 can parse a
 * slot's JSON array into typed beans.
 */
package com.zero.shop.adapter;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendListTypeToken2 extends TypeToken<List<RecommendGoodDetailBean>> {
	final RecommendGoodAdapter2 adapter;

	RecommendListTypeToken2(RecommendGoodAdapter2 adapter) {
		this.adapter = adapter;
	}
}
