package com.zero.shop.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class JingDongWebViewClient extends WebViewClient {

    final JingDongPayActivity activity;

    JingDongWebViewClient(JingDongPayActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("zerodetail://")) {
            String detail = url.substring(13);
            String[] parts = detail.split("\\|");
            if (parts[1].equals("2")) {
                Intent intent = new Intent(this.activity, NiceGoodDetailActivity.class);
                // parts[0] must parse as an int. A detail without a | separator has no parts[1],
                // so the comparison above throws.
                intent.putExtra("recid", Integer.parseInt(parts[0]));
                this.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(this.activity, NiceGoodDetailActivity.class);
                intent.putExtra("recid", Integer.parseInt(parts[0]));
                this.activity.startActivity(intent);
            }
        } else {
            view.loadUrl(url);
        }

        // Returning true tells the WebView that the app handled the URL itself, in both branches.
        return true;
    }
}
