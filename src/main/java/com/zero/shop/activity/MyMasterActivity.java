package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;

/**
 * Displays a static screen from its layout, with only the title set in initTitleBar; no data is
 * requested.
 */
public class MyMasterActivity extends BaseActivity {

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.my_master_activity_layout);
	}

	@Override
	public void initTitleBar(View lefrLayout, ImageView leftImg,
							 TextView titleName, ImageView rightImg, TextView rightTxt,
							 View rightLayout) {
		titleName.setText("我的师傅");
	}

}
