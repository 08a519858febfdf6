/*
 * Shares the current item by text message. It records the click, builds a link and a body from the
 * item title and sale price, opens the SMS composer through an ACTION_SENDTO intent, and closes
 * the share panel.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

class SmsShareListener3 implements View.OnClickListener {
    final NiceGoodDetailActivity activity;

    SmsShareListener3(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.recordEvent("NiceGoodDetailActivity", "onclick", "sms_ll", "短信");
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(App.shareBaseUrl));
        // The link is shareBaseUrl followed by sharePagePath, then the query with item id, Cid=5 and the
        // current user id.
        String str1 = urlBuilder.append(App.sharePagePath).append("?ItemId=").append(this.activity.goodDetail.getItemId()).append("&Cid=5").append("&userid=").append(App.currentUserId).toString();
        // The sale price is formatted by DecimalUtil.formatTwoDecimals before it goes into the
        // body.
        String str2 = DecimalUtil.formatTwoDecimals("" + this.activity.goodDetail.getSalePrice());
        // The body reads 【title ¥price】 followed directly by the link, with no space between them.
        String stringBuilder = "【" + this.activity.goodDetail.getTitle() + " ¥" + str2 + "】" + str1;
        // smsto: carries no number, so the recipient is left for the user to fill in.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        // sms_body is the extra SMS apps read to prefill the message text.
        intent.putExtra("sms_body", stringBuilder);
        this.activity.startActivity(intent);
        this.activity.shareDialog.dismiss();
        this.activity.shareDialog = null;
    }
}
