/*
 * Retry handler that resets WebActivity's loadCount to 1, hides the web view and commLayout, then
 * calls initWebView to load the page again.
 */
package com.zero.shop.activity;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {

    WebReloadClickListener(WebActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCount = 1;
        activity.webView.setVisibility(View.INVISIBLE);
        activity.commLayout.setVisibility(View.GONE);

        activity.initWebView();
    }

    private final WebActivity activity;
}
