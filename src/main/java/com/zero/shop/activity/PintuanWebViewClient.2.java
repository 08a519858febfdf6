/*
 * Routes link clicks in the web view. Links starting with "SpellGroup" or "spellgroup" open the
 * detail screen, and all other links load in this same view. Returning true keeps the WebView from
 * handling any URL itself.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PintuanWebViewClient extends WebViewClient {
    final PintuanWebViewActivity activity;

    PintuanWebViewClient(PintuanWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("SpellGroup") && !url.startsWith("spellgroup")) {
            System.out.println("==========url: " + url);
            view.loadUrl(url);
        } else {
            if (url.contains("=")) {
                // The text after the first "=" becomes the item id: "spellgroup?id=42" gives "42".
                // A URL ending in "=" splits into one element, so nothing opens.
                String[] itemidSplit = url.split("\\=");
                if (itemidSplit != null && itemidSplit.length > 1) {
                    String itemId = itemidSplit[1];
                    Intent intent = new Intent(activity.getApplicationContext(), PinTuanDetailActiivity.class);
                    intent.putExtra("pintuan_item_id", itemId);
                    activity.startActivity(intent);
                }
            }

        }
        return true;
    }
}
