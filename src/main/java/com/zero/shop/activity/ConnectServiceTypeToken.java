/*
 * Gson type token for List<RecommendBean>, used by ConnectServiceRecommendCallBack for its content
 * string, holding that callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class  ConnectServiceTypeToken extends TypeToken<List<RecommendBean>> {
	final ConnectServiceRecommendCallBack callback;
	ConnectServiceTypeToken(ConnectServiceRecommendCallBack callback) {
		super();
		this.callback = callback;
	}
}
