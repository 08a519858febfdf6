/*
 * Forwards each click to SearchCategoryActivity.selectCategory with the clicked view's id, so each
 * category button is identified by its view id.
 */
package com.zero.shop.activity;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
	final SearchCategoryActivity activity;

	CategoryClickListener(SearchCategoryActivity searchCategoryActivity) {
		this.activity = searchCategoryActivity;
	}

	@Override
	public void onClick(View v) {
		activity.selectCategory(v.getId());
	}
}
