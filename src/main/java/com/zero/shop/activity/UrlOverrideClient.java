/*
 * Intercepts every navigation in WebActivity's WebView and routes custom schemes to native screens
 * or share actions. zerodetail opens NiceGoodDetailActivity, share fills the activity's share
 * fields and opens the share dialog, and openqq starts a QQ chat intent. SpellGroup links open
 * PinTuanDetailActiivity, and anything else is loaded back into the same WebView. Load errors and
 * page completion update loadState, which decides whether the web view or commLayout is shown.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zero.shop.main.App;
import com.zero.shop.tool.PrefUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class UrlOverrideClient extends WebViewClient {
    final WebActivity activity;

    UrlOverrideClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // After the 13-character prefix the rest is id|type, e.g. 123|2 gives recid 123. Both type
        // branches start NiceGoodDetailActivity, and params[0] must parse as an int.
        if (url.startsWith("zerodetail://")) {
            url = url.substring(13);
            String[] params = url.split("\\|");
            if (params[1].equals("2")){
                Intent intent = new Intent(activity, NiceGoodDetailActivity.class);
                intent.putExtra("recid",Integer.parseInt(params[0]));
                activity.startActivity(intent);
            }else{
                Intent intent = new Intent(activity, NiceGoodDetailActivity.class);
                intent.putExtra("recid",Integer.parseInt(params[0]));
                activity.startActivity(intent);
            }
        } else if (url.startsWith("share://")) {
            url = url.substring(8);
            String[] items = url.split("\\|");
            activity.shareImageUrl = "http://" + items[0];
            try {
                activity.shareTitle = URLDecoder.decode(items[1], "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                activity.shareContent = URLDecoder.decode(items[2], "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            activity.shareTargetUrl = "http://" + items[3];
            // Tracking parameters join with & when the target already has a query and with ?
            // otherwise, e.g. host/p?x=1 becomes host/p?x=1&userid=...
            if (activity.shareTargetUrl.indexOf("?") != -1) {
                activity.shareTargetUrl += ("&userid=" + App.currentUserId + "&only=" + PrefUtil.getStringOrEmpty("Ident") + "&client=android");
            } else {
                activity.shareTargetUrl += ("?userid=" + App.currentUserId + "&only=" + PrefUtil.getStringOrEmpty("Ident") + "&client=android");
            }

            activity.showShareDialog(activity);
        } else if (url.startsWith("openqq://")) {
            // The QQ number after the 9-character prefix is placed in a chat deep link opened with
            // ACTION_VIEW.
            String sUrl = url.substring(9);
            String qq = "mqqwpa://im/chat?chat_type=wpa&uin=" + sUrl;
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(qq)));
        }else if (url.startsWith("SpellGroup") || url.startsWith("spellgroup")){
            if (url.contains("=")){
                String[] array = url.split("\\&");
                if (array!=null&&array.length>1){
                    String []items = array[0].split("\\=");
                    String itemId = items[1];
                    Intent intent = new Intent(activity.getApplicationContext(),PinTuanDetailActiivity.class);
                    intent.putExtra("pintuan_item_id",itemId);
                    activity.startActivity(intent);
                }
            }
        } else {
            // The method always returns true, so the WebView never navigates by itself and plain
            // links must be loaded explicitly here.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // loadState is nonzero only after onReceivedError. When the next page finishes it is
        // reset, and the error layout commLayout replaces the web view.
        activity.loadCount = 1;
        if (activity.loadState != 0) {
            activity.loadState = 0;
            activity.webView.setVisibility(View.GONE);
            activity.commLayout.setVisibility(View.VISIBLE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // WebView error codes are nonzero, so any error flags the page for onPageFinished and
        // marks it for reload.
        activity.loadState = errorCode;
        activity.needReload = true;
    }
}
