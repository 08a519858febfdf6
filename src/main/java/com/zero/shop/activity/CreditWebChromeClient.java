/*
 * WebChromeClient for the credit screen's WebView. Each time a page reports its title, it forwards
 * the view and title to CreditActivity.updateTitle.
 */
package com.zero.shop.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditWebChromeClient extends WebChromeClient{
	final CreditActivity activity;
	CreditWebChromeClient(CreditActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.updateTitle(view, title);
	}
}
