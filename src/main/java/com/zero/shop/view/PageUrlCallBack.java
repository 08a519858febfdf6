/*
 * Shows the image code: the JSON field msg of the response is taken as a URL and loaded into the
 * dialog's code web view.
 */
package com.zero.shop.view;

import android.view.View;
import android.webkit.WebSettings;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class PageUrlCallBack extends AjaxCallBack {
    final CommonDialog dialog;

    PageUrlCallBack(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object object) {
        parseResult((String) object);
    }

    public void parseResult(String response) {
        super.onSuccess(response);
        try {
            JSONObject jObj = new JSONObject(response);
            // A response that is not JSON or lacks msg throws here, and the empty catch leaves the
            // web view unchanged.
            String url = jObj.getString("msg");

            if (!url.equals("")) {
                // JavaScript is switched on before the page loads.
                WebSettings settings = dialog.codeWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                dialog.codeWebView.requestFocus();
                dialog.codeWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                dialog.codeWebView.loadUrl(url);

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
