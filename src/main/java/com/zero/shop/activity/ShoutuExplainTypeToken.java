/*
 * Captures the List<RecommendBean> type that ShoutuExplainCallback passes to Gson when parsing the
 * explanation entries.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class ShoutuExplainTypeToken extends TypeToken<List<RecommendBean>> {
	final ShoutuExplainCallback parent;

	ShoutuExplainTypeToken(ShoutuExplainCallback shoutuExplainCallback) {
		this.parent = shoutuExplainCallback;
	}
}
