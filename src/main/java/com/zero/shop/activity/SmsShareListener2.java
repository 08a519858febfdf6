/*
 * Share-dialog button for SMS. It logs the click and builds a message from a title, a price and a
 * share link. It then opens an SMS composer with that text and dismisses the share dialog.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

/**
 * 分享到短信监听器
 * 
 */
class SmsShareListener2 implements View.OnClickListener {
    /**
     * 绑定的对象
     */
    final MyTuzengsunActivity activity;

    /**
     * 返回的推荐商品信息
     */
    private final RecommendGoodDetailBean bean;

    SmsShareListener2(MyTuzengsunActivity activity,
                      RecommendGoodDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.postData("ShoutuFragment", "onclick", "sms_ll",
                "短信");
        String shareUrl = null;
        String title = null;
        String price = null;
        // With no bean, the title, price and item id come from App's static share fields.
        if (bean == null) { // 本地的静态数据
            shareUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId="
                    + App.shareItemId + "&Cid=2"
                    + "&userid=" + App.userId;
            title = App.shareTitle;
            price = App.sharePrice;
        } else {
            // The link is shareBaseUrl plus sharePagePath with ItemId, a fixed Cid of 2 and the
            // current userid; for example, item 15 gives "?ItemId=15&Cid=2&userid=" followed by
            // the user id.
            shareUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId="
                    + bean.getItemId() + "&Cid=2" + "&userid=" + App.userId;
            title = bean.getTitle();
            // The sale price is turned into a String and passed to DecimalUtil.formatTwoDecimals.
            price = DecimalUtil.formatTwoDecimals(bean
                    .getSalePrice() + "");
        }
        String text = "【" + title + " ¥"
                + price + "】" + shareUrl;
        // An smsto: URI with no number opens the composer without a recipient, and the sms_body
        // extra prefills the message text.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(
                android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", text);
        activity.startActivity(intent);
        activity.shareDialog.dismiss();
        activity.shareDialog = null;
    }
}
