/*
 * Displays the user agreement: initData inflates a fixed layout and initTitleBar sets the
 * agreement heading in the back text view, with no other state or logic.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;

public class UserProtocolActivity extends BaseActivity {

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.user_protocol_activity_layout);
	}

	@Override
	public void initTitleBar(View customTitle, ImageView backIg, TextView backTv,
			ImageView rightIg, TextView rightTv, View rightLayout) {
		backTv.setText("用户协议");
	}

}
