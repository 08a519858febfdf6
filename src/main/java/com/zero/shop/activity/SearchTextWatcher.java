/*
 * Switches the label of the button beside the search box as the user types: it reads 搜索 when the
 * trimmed text is non-empty and 取消 when empty or only spaces. Only afterTextChanged does work.
 */
package com.zero.shop.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
			activity.cancelTv.setText("搜索");
		} else {
			activity.cancelTv.setText("取消");
		}
	}
}
