/*
 * Returning true after loadUrl tells the WebView the navigation is handled, so every clicked link,
 * whatever its scheme, loads in the same view rather than being passed to another app.
 */
package com.zero.shop.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 在当前WebView中加载HTML详情里点击的链接
class WebLinkClient extends WebViewClient {
    final NiceGoodDetailActivity activity;

    WebLinkClient(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
