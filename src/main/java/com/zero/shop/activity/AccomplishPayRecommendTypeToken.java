/*
 * Gson type token for List<RecommendBean>, used by AccomplishPayRecommendCallBack to parse the
 * response's content string as a typed list; it also keeps the callback that created it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class AccomplishPayRecommendTypeToken extends TypeToken<List<RecommendBean>>{
	final AccomplishPayRecommendCallBack callback;
	AccomplishPayRecommendTypeToken(AccomplishPayRecommendCallBack callback) {
		super();
		this.callback = callback;
	}
}
