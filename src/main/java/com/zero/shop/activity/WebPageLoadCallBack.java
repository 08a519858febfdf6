/*
 * Handles the reply that carries the image-verification page URL for FastRegisterActivity, read
 * from the msg field. When msg is non-empty, it shows verificationLayout and sets up
 * imageCheckCodeWeb: JavaScript on, focus and inside-overlay scroll bars. Then it loads the URL.
 * An empty msg, bad JSON or a network failure leaves the layout hidden or as it was.
 */
package com.zero.shop.activity;

import android.view.View;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class WebPageLoadCallBack extends AjaxCallBack {
    final FastRegisterActivity fastRegisterActivity;

    WebPageLoadCallBack(FastRegisterActivity activity) {
        this.fastRegisterActivity = activity;
    }

    @Override
    public void onSuccess(Object tResult) {
        showWebContent((String) tResult);
    }

    public void showWebContent(String tResult) {
        super.onSuccess(tResult);
        try {
            String url = new JSONObject(tResult).getString("msg");
            if (!url.equals("")) {
                fastRegisterActivity.verificationLayout.setVisibility(View.VISIBLE);
                // JavaScript is enabled before loadUrl, so scripts run from the page's first load.
                fastRegisterActivity.imageCheckCodeWeb.getSettings().setJavaScriptEnabled(true);
                fastRegisterActivity.imageCheckCodeWeb.requestFocus();
                fastRegisterActivity.imageCheckCodeWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                fastRegisterActivity.imageCheckCodeWeb.loadUrl(url);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
