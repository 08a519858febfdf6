/*
 * Runs a search for a tapped keyword: it becomes the query and the search box text, paging
 * restarts, goods load without pull-to-refresh, and the soft keyboard is hidden if active.
 */
package com.zero.shop.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zero.shop.bean.KeywordBean;

class KeywordClickListener implements View.OnClickListener {
	final SearchActivity.KeywordAdapter holder;
	private final KeywordBean keyword;

	KeywordClickListener(SearchActivity.KeywordAdapter keywordAdapter, KeywordBean k) {
		this.holder = keywordAdapter;
		this.keyword = k;
	}

	@Override
	public void onClick(View v) {
		holder.searchActivity.keyword = keyword.getName();
		holder.searchActivity.searchEdit.setText(keyword.getName());
		// pageNo must be 1 before loadGoods so SearchResultCallback replaces the shown results
		// rather than appending to them.
		holder.searchActivity.pageNo = 1;
		holder.searchActivity.loadGoods(false);

		InputMethodManager inputManager = (InputMethodManager) holder.searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(holder.searchActivity.searchEdit.getWindowToken(), 0);
		}
	}
}
