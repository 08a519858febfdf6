/*
 * Captures the List<CateLeftBean> type that CategoryCallback passes to Gson when parsing the
 * sub-category array.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.CateLeftBean;

import java.util.List;

class CategoryTypeToken extends TypeToken<List<CateLeftBean>> {
	final CategoryCallback parent;

	CategoryTypeToken(CategoryCallback categoryCallback) {
		this.parent = categoryCallback;
	}
}
