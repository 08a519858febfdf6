/*
 * Opens the phone dialer with the customer service number from the stored "Tel" preference when
 * its view is clicked. It holds only the activity used to start the intent.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.zero.shop.tool.PrefUtil;

/**
 * 拨打客服电话
 */
class ConnectServiceDialClickListener implements OnClickListener{
	final  ConnectServiceActivity activity;
	ConnectServiceDialClickListener(ConnectServiceActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
  	public void onClick(View v) {
  		// The dialer opens with the stored "Tel" number filled in; the user places the call.
  		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PrefUtil.getStringOrEmpty("Tel")));
  		activity.startActivity(intent);
  	}
}
