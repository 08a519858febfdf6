/*
 * Captures the List<RecommendBean> type that SettingShareInfoCallback passes to Gson to parse the
 * settings link entries.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class SettingShareInfoTypeToken extends TypeToken<List<RecommendBean>> {
	final SettingShareInfoCallback parent;

	SettingShareInfoTypeToken(SettingShareInfoCallback settingShareInfoCallback) {
		this.parent = settingShareInfoCallback;
	}
}
