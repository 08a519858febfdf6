/*
 * Captures the List<GoodItemBean> type that SearchResultCallback passes to Gson to parse a page of
 * search results.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.GoodItemBean;

import java.util.List;

class SearchGoodsTypeToken extends TypeToken<List<GoodItemBean>> {
	final SearchResultCallback parent;

	SearchGoodsTypeToken(SearchResultCallback searchResultCallback) {
		this.parent = searchResultCallback;
	}
}
