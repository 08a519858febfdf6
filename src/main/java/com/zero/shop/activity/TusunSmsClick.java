/*
 * Opens an SMS composer filled with a product share text: the title and price in brackets,
 * followed by a link that carries the item id, Cid=2 and the current user id. Without a bean the
 * values come from App's static share fields, otherwise from the bean. MyTusunActivity's share
 * dialog is closed and set to null afterwards.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

class TusunSmsClick implements View.OnClickListener {
    final MyTusunActivity activity;
    private final RecommendGoodDetailBean bean;

    TusunSmsClick(MyTusunActivity activity, RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick",
                "sms_ll", "短信");
        String title;
        String price;
        String url;
        if (bean == null) {
            url = App.shareBaseUrl + App.sharePagePath + "?ItemId="
                    + App.shareItemId + "&Cid=2"
                    + "&userid=" + App.userId;
            title = App.shareTitle;
            price = App.sharePrice;
        } else {
            url = App.shareBaseUrl + App.sharePagePath + "?ItemId="
                    + bean.getItemId() + "&Cid=2"
                    + "&userid=" + App.userId;
            title = bean.getTitle();
            // The bean's sale price is turned into a string and formatted by formatTwoDecimals.
            // The App fallback uses sharePrice as it is.
            price = DecimalUtil.formatTwoDecimals(bean.getSalePrice() + "");
        }
        // Example: title "Cup" and price "9.90" give "【Cup ¥9.90】" with the link appended directly
        // after it.
        String text = "【" + title + " ¥" + price + "】" + url;
        // A bare "smsto:" URI has no recipient, so the user picks one. ACTION_SENDTO resolves to
        // apps that handle that scheme, and "sms_body" fills in the text.
        Uri uri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", text);
        activity.startActivity(sendIntent);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
