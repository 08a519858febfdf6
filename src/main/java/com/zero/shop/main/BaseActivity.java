/*
 * onCreate runs initData and then initTitleBar, passing it the fields that the overridden
 * setContentView fills, so initData has to call setContentView first. setContentView wraps the
 * title bar and the screen's layout in a vertical LinearLayout and looks up the bar's views by id.
 * postData sends one click statistic through ApiClient, with App's versionName attached.
 */
package com.zero.shop.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;

/**
 * Base of the screens with the common title bar. A screen sets its layout in initData; the bar
 * (activity_title) is put above that layout, and initTitleBar then gets the bar's views. The back
 * button closes the screen unless initTitleBar sets another listener.
 */
public abstract class BaseActivity extends FragmentActivity {

	public View backView;
	public ImageView titleBackImage;
	public TextView titleTextView;
	public ImageView titleRightImage;
	public TextView titleRightText;
	public View rightView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(savedInstanceState);
		// Runs after initData so the fields already hold the bar's views; if a subclass's initData
		// skips setContentView, every argument here is null.
		initTitleBar(backView, titleBackImage, titleTextView, titleRightImage, titleRightText, rightView);
	}

	public abstract void initData(Bundle savedInstanceState);

	public abstract void initTitleBar(View backView, ImageView titleBackImage, TextView titleTextView,
			ImageView titleRightImage, TextView titleRightText, View rightView);

	@Override
	public void setContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = getLayoutInflater();
		inflater.inflate(R.layout.activity_title, root, true);
		// Inflated against root so its layout attributes resolve, but not attached; it is added by
		// hand below with its own params.
		View content = inflater.inflate(layoutResID, root, false);
		// A height of 0 with weight 1 makes the content take whatever height the title bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// Calls super because this method is the override itself, so calling setContentView here
		// would recurse.
		super.setContentView(root);

		backView = findViewById(R.id.back_fl);
		titleBackImage = (ImageView) findViewById(R.id.title_back_iv);
		titleTextView = (TextView) findViewById(R.id.title_tv);
		rightView = findViewById(R.id.right_fl);
		titleRightImage = (ImageView) findViewById(R.id.title_right_iv);
		titleRightText = (TextView) findViewById(R.id.title_right_tv);
		// Set on every setContentView call, so calling it a second time puts back the finishing
		// listener even if initTitleBar had replaced it.
		backView.setOnClickListener(new TitleBackListener(this));
	}

	// 统计点击事件
	public void postData(String page, String action, String target, String label) {
		// The call returns at once; PostDataCallback only logs the reply.
		ApiClient.getInstance().insertStatistics(page, action, target, label,
				App.getInstance().versionName, new PostDataCallback(this));
	}
}
