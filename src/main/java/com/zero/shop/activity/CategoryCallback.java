package com.zero.shop.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.LoadingDialog;

import java.lang.reflect.Type;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Loads the sub-categories of the selected category into a three-column grid.
 */
class CategoryCallback extends AjaxCallBack<String> {
	final SearchCategoryActivity activity;

	CategoryCallback(SearchCategoryActivity searchCategoryActivity) {
		this.activity = searchCategoryActivity;
	}


	@Override
	public void onSuccess(String result) {
		onCateLeftLoaded(result);
	}

	public void onCateLeftLoaded(String result) {
		super.onSuccess(result);

		try {
			// The dialog is dismissed before parsing so a parse error does not leave it showing.
			LoadingDialog.dismiss();

			Gson gson = new Gson();
			ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
			JsonArray content = resultEntity.getContent();
			Type type = new CategoryTypeToken(this).getType();
			activity.subCategories = gson.fromJson(content, type);
			if (activity.subCategories != null && activity.subCategories.size() > 0) {

				// pad the list with empty cells so it fills whole rows of three
				int count = activity.subCategories.size();
				if (count >= 3) {
					// Examples: 7 items leave remainder 1, so two nulls are added to make 9; 2 items
					// get one null to make 3. A padded count is always a multiple of
					// three.
					int ys = count % 3;
					if (ys != 0) {
						if (ys == 2) {
							activity.subCategories.add(null);
						} else {
							activity.subCategories.add(null);
							activity.subCategories.add(null);
						}
					}
				} else {
					if (count == 1) {
						activity.subCategories.add(null);
						activity.subCategories.add(null);
					} else if (count == 2) {
						activity.subCategories.add(null);
					}
				}

				// The adapter receives the padded list, so it must draw null entries as blank
				// cells.
				activity.goodsAdapter.setItems(activity.subCategories);
				activity.goodsGrid.setAdapter(activity.goodsAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LoadingDialog.dismiss();
		}

	}

	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
		LoadingDialog.dismiss();

	}
}
