/*
 * Captures the List<CateLeftBean> type so CategoryListCallback can have Gson parse the category
 * array into beans.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.CateLeftBean;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<CateLeftBean>> {
	final CategoryListCallback parent;

	CategoryListTypeToken(CategoryListCallback categoryListCallback) {
		this.parent = categoryListCallback;
	}
}
