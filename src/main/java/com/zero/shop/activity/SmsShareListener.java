/*
 * Handles the SMS option in the share sheet: logs the click and puts a promotional text with the
 * item's share link into sms_body. It sends this with an ACTION_SENDTO intent on a bare smsto:
 * URI, so the SMS app opens with the text filled in and no recipient. It then dismisses
 * shareDialog and sets it to null.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.shop.main.App;

class SmsShareListener implements View.OnClickListener {
    final GoodDetailActivity goodDetailActivity;

    SmsShareListener(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        goodDetailActivity.uploadEvent("GoodDetailActivity", "onclick", "sms_ll", "短信");
        // The link is App.shareBaseUrl plus App.sharePagePath, followed by the item, a fixed Cid=2, and
        // the current user id as the referrer.
        String sms = "【免费商品】赶紧来领吧下载地址："
                + App.shareBaseUrl + App.sharePagePath
                + "?ItemId=" + goodDetailActivity.detail.getItemId()
                + "&Cid=2" + "&userid=" + App.currentUserId;
        Uri uri = Uri.parse("smsto:");
        Intent sendIntent = new Intent("android.intent.action.SENDTO", uri);
        sendIntent.putExtra("sms_body", sms);
        goodDetailActivity.startActivity(sendIntent);
        goodDetailActivity.shareDialog.dismiss();
        goodDetailActivity.shareDialog = null;
    }
}
