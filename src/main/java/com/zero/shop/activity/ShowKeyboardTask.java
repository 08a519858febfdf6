/*
 * A TimerTask that asks the input method manager to show the soft keyboard for SearchActivity's
 * search box; as a TimerTask it runs on the Timer's own thread.
 */
package com.zero.shop.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final SearchActivity activity;

	ShowKeyboardTask(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public void run() {
		InputMethodManager manager = (InputMethodManager) activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(activity.searchEdit, 0);
	}
}
