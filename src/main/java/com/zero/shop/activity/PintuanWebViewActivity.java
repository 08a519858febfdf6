/*
 * Loads the URL from the intent extra "url" into a WebView with JavaScript, DOM storage, app
 * cache, file access and multiple windows enabled. The page stays invisible behind a loading
 * dialog until ProgressChromeClient sees the progress reach 100, which dismisses the dialog and
 * reveals the page. Built-in zoom controls are turned off, with an extra reflection step below API
 * level 14.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.LoadingDialog;

import java.lang.reflect.Field;

public class PintuanWebViewActivity extends BaseActivity {
	private WebView webView;
	private String url;
	
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.pintuan_webview_activity_layout);
		url=getIntent().getStringExtra("url");
		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView=(WebView) findViewById(R.id.web_wv);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PintuanWebViewClient(this));
		// 载入页面
		LoadingDialog.show(this,"加载中..");
		webView.setWebChromeClient(new ProgressChromeClient());
		// The page stays hidden until onProgressChanged reports 100, so a partly rendered page is
		// not shown.
		webView.setVisibility(View.INVISIBLE);
		webView.loadUrl(url);
		// Failures in the zoom setup are swallowed; below API 14, setZoomControlGone also runs.
		try {
			webView.getSettings().setBuiltInZoomControls(false);
			if (Build.VERSION.SDK_INT < 14) {
				setZoomControlGone(webView);
			}
		} catch (Exception e) {
		}
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	// 初始化
	@Override
	public void initTitleBar(View titlebar, ImageView backIv, TextView titleTv,
			ImageView rightIv, TextView rightTv, View view_line) {
		titleTv.setText("拼团");
	}

	/**
	 * 自定义WebChromeClient，加载完成后关闭加载框并显示页面
	 */
	public class ProgressChromeClient extends WebChromeClient {
		public ProgressChromeClient() {
			super();
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// This is called on every progress update, but only a value of 100 or more dismisses
			// the dialog and shows the page.
			if (newProgress >= 100) {
				LoadingDialog.dismiss();
				webView.setVisibility(View.VISIBLE);
			} 
			super.onProgressChanged(view, newProgress);
		}
	}
	public void setZoomControlGone(View view) {
		Field field;
		try {
			// Replaces WebView's private mZoomButtonsController field with a controller whose zoom
			// controls are hidden. Any failure, such as the field being absent, is printed.
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
