/*
 * WebViewClient for the detail page that loads each clicked link in the same WebView and returns
 * true, so links do not open in an external browser.
 */
package com.zero.shop.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodDetailWebViewClient extends WebViewClient {
    final GoodDetailActivity goodDetailActivity;

    GoodDetailWebViewClient(GoodDetailActivity activity) {
        super();
        this.goodDetailActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
