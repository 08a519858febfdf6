/*
 * Shows customer service contacts. The phone number stored in preferences under "Tel" fills the
 * mobile text at once, and the dial and QQ rows get click listeners built with this activity.
 * Right after wiring, a recommend request is issued whose reply goes to
 * ConnectServiceRecommendCallBack, which also receives this activity.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.PrefUtil;

public class ConnectServiceActivity extends BaseActivity {
	TextView mobileText;
	private RelativeLayout dialLayout;
	private RelativeLayout qqLayout;
	String telNumber;
	String qqNumber;

	@Override
	public void initData(Bundle state) {
		setContentView(R.layout.connect_service_activity_layout);
		initViews();
	}

	private void initViews() {
		mobileText = (TextView) findViewById(R.id.mobile_txt);
		mobileText.setText(PrefUtil.getStringOrEmpty("Tel"));
		dialLayout = (RelativeLayout) findViewById(R.id.dial_rel);
		dialLayout.setOnClickListener(new ConnectServiceDialClickListener(this));

		qqLayout = (RelativeLayout) findViewById(R.id.qq_rl);
		qqLayout.setOnClickListener(new ConnectServiceClickListener(this));

		// The request is sent only after both listeners are attached, so the views exist before
		// any reply arrives.
		requestServiceInfo();

	}

	@Override
	public void initTitleBar(View titleBackground, ImageView leftImage,
			TextView titleText, ImageView rightImage, TextView rightText,
			View rightLayout) {
		titleText.setText("联系客服");
	}

	private void requestServiceInfo() {
		// All three arguments are fixed string literals, so every visit sends the same request.
		ApiClient.getInstance().getRecommend("257", "1", "20",
				new ConnectServiceRecommendCallBack(this));
	}

}
