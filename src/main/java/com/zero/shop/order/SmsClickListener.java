/*
 * Builds the share text either from App's stored share fields or from the item, always with Cid=2
 * and the current App.userId. It hands the text to the SMS app through an ACTION_SENDTO intent,
 * then dismisses and clears the dialog.
 */
package com.zero.shop.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

/**
 * Opens the SMS composer with a "【title ¥price】link" text for the item (null: the recruit
 * page's item), then closes the share dialog.
 */
class SmsClickListener implements View.OnClickListener {
    final RecruitFragment fragment;
    private final RecommendGoodDetailBean item;

    SmsClickListener(RecruitFragment recruitFragment, RecommendGoodDetailBean item) {
        this.fragment = recruitFragment;
        this.item = item;
    }

    public void onClick(View v) {
        this.fragment.logEvent("ShoutuFragment", "onclick", "sms_ll", "短信");
        String title;
        String price;
        String url;
        if (item == null) {
            // The parts are joined with no separator; for example, base b, path p, item 7 and user
            // 9 give bp?ItemId=7&Cid=2&userid=9.
            url = App.shareBaseUrl + App.sharePagePath + "?ItemId="
                    + App.shareItemId + "&Cid=2&userid=" + App.userId;
            title = App.shareTitle;
            price = App.sharePrice;
        } else {
            url = App.shareBaseUrl + App.sharePagePath + "?ItemId="
                    + item.getItemId() + "&Cid=2&userid=" + App.userId;
            title = item.getTitle();
            // The sale price is turned into a string before DecimalUtil formats it to two
            // decimals.
            price = DecimalUtil.formatTwoDecimals(item.getSalePrice() + "");
        }
        // smsto: with no number opens the composer with an empty recipient; the sms_body extra
        // fills in the text.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        sendIntent.putExtra("sms_body", "【" + title + " ¥" + price + "】" + url);
        this.fragment.startActivity(sendIntent);
        this.fragment.shareDialog.dismiss();
        this.fragment.shareDialog = null;
    }
}
