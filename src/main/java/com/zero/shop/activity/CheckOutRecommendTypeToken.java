/*
 * Gson type token for List<RecommendBean>, used by CheckOutRecommendCallBack to deserialize the
 * content string; it keeps a reference to that callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class CheckOutRecommendTypeToken extends TypeToken<List<RecommendBean>>{
	final CheckOutRecommendCallBack callback;
	CheckOutRecommendTypeToken(CheckOutRecommendCallBack callback) {
		super();
		this.callback = callback;
	}
}
