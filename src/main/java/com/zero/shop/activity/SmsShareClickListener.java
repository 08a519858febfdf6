/*
 * Handles a click on the SMS share option. It logs the click and builds a message with a link made
 * from App's base URL, page path, item id, a fixed Cid of 2 and the current user id. It then opens
 * the SMS composer.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.shop.main.App;

class SmsShareClickListener implements View.OnClickListener {

    final WebActivity activity;

    SmsShareClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postData("WebActivity", "onclick", "sms_ll", "短信");
        String content = "【免费商品】赶紧来领吧下载地址：" + App.shareBaseUrl + App.sharePagePath + "?ItemId=" + App.shareItemId + "&Cid=" + 2 + "&userid=" + App.currentUserId;
        // An smsto URI without a number lets the user choose the recipient, and the text goes in
        // the sms_body extra.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", content);
        activity.startActivity(intent);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
