/*
 * Captures List<RecommendBean> so Gson decodes the response content array for RecommendCallBack4.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendListToken extends TypeToken<List<RecommendBean>> {
	final RecommendCallBack4 owner;

	RecommendListToken(RecommendCallBack4 owner) {
		this.owner = owner;
	}
}
