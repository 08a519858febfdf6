/*
 * Click listener that ends the BaseActivity it was built with by calling finish(); BaseActivity
 * installs it on the back view.
 */
package com.zero.shop.main;

import android.view.View;

/**
 * Default action of the title bar's back button: closes the screen. Screens that need another
 * action set their own listener in initTitleBar.
 */
class TitleBackListener implements View.OnClickListener {

	final BaseActivity activity;

	TitleBackListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
