/*
 * Parses the top-level category list from the server into SearchCategoryActivity's categoryNames
 * and categories lists, then asks the activity to build its left menu. onSuccess hands the body to
 * onCategoriesLoaded; a parse error is printed and otherwise ignored, and onFailure does nothing
 * beyond the base class.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.CateLeftBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CategoryListCallback extends AjaxCallBack<String> {
	final SearchCategoryActivity activity;

	CategoryListCallback(SearchCategoryActivity searchCategoryActivity) {
		this.activity = searchCategoryActivity;
	}


	@Override
	public void onSuccess(String result) {
		onCategoriesLoaded(result);
	}

	public void onCategoriesLoaded(String result) {
		super.onSuccess(result);
		try {
			Gson gson = new Gson();
			ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
			JsonArray content = resultEntity.getContent();
			Type type = new CategoryListTypeToken(this).getType();
			List<CateLeftBean> categories = gson.fromJson(content, type);
			if (categories != null && categories.size() > 0) {

				for (CateLeftBean category : categories) {
					// Unnamed categories are skipped in both lists together, keeping names and
					// beans at matching indexes.
					if (!TextUtils.isEmpty(category.getName())) {
						activity.categoryNames.add(category.getName());
						activity.categories.add(category);
					}
				}

				// The menu is built only when at least one named category exists.
				if (activity.categoryNames != null && activity.categoryNames.size() > 0) {
					activity.buildLeftMenu();
				}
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
