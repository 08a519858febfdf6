/*
 * Shows a web page passed by the launcher under "url" with JavaScript and DOM storage enabled, and
 * updateTitle replaces the title text. The title-bar action opens a points dialog that is built on
 * first use and then reused. Every open requests fresh values through CreditInfoCallBack, which is
 * given this activity; the three TextViews it shows are package-visible fields here. onRestart
 * reloads the page by script.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.BaseActivity;

/**
 * 积分商城：网页由启动方以"url"传入，标题栏右侧打开我的积分
 */
public class CreditActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private TextView titleText;
	Dialog creditDialog;
	TextView scoreText;
	TextView levelText;
	TextView rankText;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.duiba_activity_layout);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new CreditWebChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void initTitleBar(View backView, ImageView titleBackImage, TextView titleTextView,
			ImageView titleRightImage, TextView titleRightText, View rightView) {
		// Kept so updateTitle can change the title later. initTitleBar must have run before
		// updateTitle is called, or titleText is null.
		titleText = titleTextView;
		titleText.setText("积分商城");
		backView.setOnClickListener(new CreditFinishClickListener(this));
		titleRightText.setText("我的积分");
		rightView.setOnClickListener(this);
	}

	/**
	 * 我的积分：分数、等级、排名
	 */
	@Override
	public void onClick(View v) {
		// The dialog views are inflated and wired only on the first press; later presses show the
		// same dialog.
		if (creditDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_duiba, null);
			scoreText = (TextView) view.findViewById(R.id.content1_txt);
			levelText = (TextView) view.findViewById(R.id.content2_txt);
			rankText = (TextView) view.findViewById(R.id.content3_txt);
			view.findViewById(R.id.content_ll).setOnClickListener(new CreditDialogDismissClickListener(this));
			view.findViewById(R.id.confirm_txt).setOnClickListener(new CreditDialogCancelClickListener(this));
			creditDialog = new Dialog(this, R.style.dialog_untran);
			creditDialog.setContentView(view);
		}
		creditDialog.show();
		// The request runs on every open, not only on the first build, so reopening refreshes the
		// shown values.
		ApiClient.getInstance().getRecommend("208", "1", "20", new CreditInfoCallBack(this));
	}

	/**
	 * 回到积分商城时刷新页面，积分可能已变
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// evaluateJavascript runs the reload inside the page, and its result goes to
		// CreditValueCallback.
		webView.evaluateJavascript("window.location.reload();", new CreditValueCallback(this));
	}

	void updateTitle(WebView view, String title) {
		titleText.setText(title);
	}

	void finishCredit() {
		finish();
	}
}
