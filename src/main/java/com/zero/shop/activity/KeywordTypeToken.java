/*
 * Captures the List<KeywordBean> type that KeywordCallback hands to Gson to parse the suggestion
 * array.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.KeywordBean;

import java.util.List;

class KeywordTypeToken extends TypeToken<List<KeywordBean>> {
	final KeywordCallback parent;

	KeywordTypeToken(KeywordCallback keywordCallback) {
		this.parent = keywordCallback;
	}
}
