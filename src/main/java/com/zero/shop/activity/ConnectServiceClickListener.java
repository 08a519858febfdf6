/*
 * Opens WebActivity from the contact-service screen. It passes the activity's telNumber as the
 * "url" extra and qqNumber as the "title" extra.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 联系客服点击监听
 */
class ConnectServiceClickListener implements OnClickListener{
	final  ConnectServiceActivity activity;
	ConnectServiceClickListener(ConnectServiceActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
  	public void onClick(View v) {
  		Intent intent = new Intent(activity, WebActivity.class);
  		intent.putExtra("url", activity.telNumber);
  		intent.putExtra("title", activity.qqNumber);
  		activity.startActivity(intent);
 
  	}
}
