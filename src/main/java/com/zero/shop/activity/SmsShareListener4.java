/*
 * Click handler for the SMS option. It logs the click and builds a message from the goods title,
 * price to two decimals and a share link. The link carries the item id, Cid=5 and the current user
 * id. The SMS composer opens with that text, then the share dialog is closed and cleared.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

class SmsShareListener4 implements View.OnClickListener{

	final PinTuanDetailActiivity activity;

	SmsShareListener4(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.recordClick("PinTuanDetailActiivity", "onclick", "sms_ll",
				"短信");
		
		String suffix=App.shareBaseUrl+App.sharePagePath+"?ItemId="+activity.pinTuanGoodDetail.getItemid()+"&Cid=5"+"&userid="+App.currentUserId;
		String salePrice=DecimalUtil.formatTwoDecimals(""+activity.pinTuanGoodDetail.getSalePrice());
		String content="【"+activity.pinTuanGoodDetail.getTitle()+" ¥"+salePrice+"】"+suffix;
		// An smsto: URI with no number leaves the recipient for the user to choose.
		Uri smsToUri = Uri.parse("smsto:");
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		mIntent.putExtra("sms_body", content);
		activity.startActivity(mIntent);
		
		activity.shareDialog.dismiss();
		activity.shareDialog=null;
	}

}
