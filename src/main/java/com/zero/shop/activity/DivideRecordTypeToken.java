/*
 * Gson type token for List<DivideRecordBean>, used by DivideRecordCallBack to parse each page's
 * content string.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.DivideRecordBean;

import java.util.List;

class  DivideRecordTypeToken extends TypeToken<List<DivideRecordBean>> {

	final DivideRecordCallBack callback;
	DivideRecordTypeToken(DivideRecordCallBack callback) {
		super();
		this.callback = callback;
	}
}
