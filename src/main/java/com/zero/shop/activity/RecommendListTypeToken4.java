/*
 * Captures the List<RecommendBean> type that RecommendListCallback passes to Gson when parsing the
 * recommendation groups.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendListTypeToken4 extends TypeToken<List<RecommendBean>> {
	final RecommendListCallback parent;

	RecommendListTypeToken4(RecommendListCallback recommendListCallback) {
		this.parent = recommendListCallback;
	}
}
