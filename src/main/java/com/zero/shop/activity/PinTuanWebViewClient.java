/*
 * Keeps every link the page opens inside the same WebView: it loads the link there and returns
 * true, so the system does not hand it elsewhere.
 */
package com.zero.shop.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PinTuanWebViewClient extends WebViewClient {
    final PinTuanDetailActiivity activity;

    PinTuanWebViewClient(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
