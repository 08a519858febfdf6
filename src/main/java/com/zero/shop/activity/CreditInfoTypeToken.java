/*
 * Gson type token for List<RecommendBean>, letting CreditInfoCallBack parse the content string
 * into a typed list.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class  CreditInfoTypeToken extends TypeToken< List<RecommendBean> > {
	final CreditInfoCallBack callback;
	CreditInfoTypeToken(CreditInfoCallBack callback) {
		super();
		this.callback = callback;
	}
}
