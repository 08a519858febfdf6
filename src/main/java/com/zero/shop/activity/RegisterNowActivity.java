/*
 * Shows the registration layout and sets the title bar text to "注册"; the class holds no state and
 * does nothing else.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;

public class RegisterNowActivity extends BaseActivity {
	
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.register_now_activity_layout);
		 

	}

	// 初始化标题
	@Override
	public void initTitleBar(View titlebar, ImageView backIv, TextView titleTv,
			ImageView rightIv, TextView rightTv, View view_line) {
		titleTv.setText("注册");
	}

	
 
}
