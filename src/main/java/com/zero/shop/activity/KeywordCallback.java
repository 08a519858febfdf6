/*
 * Handles the response carrying search keyword suggestions for SearchActivity. The content array
 * is parsed into KeywordBean objects, copied into the activity's keywords list and given to the
 * keyword adapter, and the grid height is refitted afterwards. An empty or unparsable response
 * leaves the current keywords unchanged.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.KeywordBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class KeywordCallback extends AjaxCallBack<String> {
	final SearchActivity activity;

	KeywordCallback(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}


	@Override
	public void onSuccess(String result) {
		onKeywordsLoaded(result);
	}

	public void onKeywordsLoaded(String result) {
		super.onSuccess(result);

		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
			JsonArray content = resultEntity.getContent();

			Type type = new KeywordTypeToken(this).getType();
			List<KeywordBean> keywordBeans = gson.fromJson(content, type);
			if (keywordBeans != null && keywordBeans.size() > 0) {
				activity.keywords.clear();

				activity.keywords.addAll(keywordBeans);

				// The adapter receives the parsed list itself, while activity.keywords holds its
				// own copy of the same beans.
				activity.keywordAdapter.setKeywords(keywordBeans);
				activity.keywordAdapter.notifyDataSetChanged();
				SearchActivity.fitGridHeight(activity.keywordGrid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
	}
}
