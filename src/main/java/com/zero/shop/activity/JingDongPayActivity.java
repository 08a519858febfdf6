/*
 * Shows a payment page in a WebView and queries the order's status when the user presses back.
 * initData reads the page URL and order number from intent extras and loads the URL with
 * JavaScript and DOM storage enabled. The WebView stays invisible behind a loading dialog until
 * PayProgressChromeClient sees progress reach 100. onKeyDown never calls super; for back, it calls
 * queryPayResult, which requests the order through ApiClient only when an order number was passed.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.LoadingDialog;

import java.lang.reflect.Field;

public class JingDongPayActivity extends BaseActivity {

    private WebView webView;
    private String payUrl;
    private String orderNo;
    private static final int REQUEST_CODE_PAY = 2222;
    private static final int REQUEST_CODE_RESULT = 3333;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.jingdong_pay_activity);
        orderNo = getIntent().getStringExtra("jingdong_pay_orderno");
        // Missing extras leave payUrl and orderNo null; a null or empty orderNo makes
        // queryPayResult do nothing.
        payUrl = getIntent().getStringExtra("jingdong_pay_extra");
        initWebView();
    }

    /**
     * 初始化页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.web_wv);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new JingDongWebViewClient(this));
        LoadingDialog.show(this, "加载中..");
        webView.setWebChromeClient(new PayProgressChromeClient());
        // Hidden until onProgressChanged reports 100, so a half-loaded page is not shown; the
        // loading dialog shown above covers the wait.
        webView.setVisibility(View.INVISIBLE);
        webView.loadUrl(payUrl);
        try {
            webView.getSettings().setBuiltInZoomControls(false);
            // Built-in zoom controls are off on every API level; below 14 setZoomControlGone also
            // hides the zoom buttons, and any failure is ignored.
            if (Build.VERSION.SDK_INT < 14) {
                setZoomControlGone(webView);
            }
        } catch (Exception e) {
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void initTitleBar(View backView, ImageView titleBackImage, TextView titleTextView, ImageView titleRightImage, TextView titleRightText,
                             View rightView) {
        titleTextView.setText("京东支付");
        backView.setOnClickListener(new JingDongPayClickListener(this));
    }

    public class PayProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Called on every progress update; only at 100 does it dismiss the dialog and reveal
            // the page.
            if (newProgress >= 100) {
                LoadingDialog.dismiss();
                webView.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 设置缩放控件gone,去掉缩放指示样式
     *
     * @param webView 需要处理的webView
     */
    public void setZoomControlGone(View webView) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;

            // Replaces WebView's private mZoomButtonsController with one whose zoom controls are
            // already GONE; if the field is absent, the exception is printed and nothing changes.
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            mZoomButtonsController.getZoomControls()
                    .setVisibility(View.GONE);
            try {
                field.set(webView, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    final void queryPayResult() {
        if (!TextUtils.isEmpty(orderNo))
            ApiClient.getInstance().getOrderNoList(orderNo, new JingDongPayOrderCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                queryPayResult();
                break;
        }
        // false is returned for every key without calling super, so back does not finish the
        // activity from here.
        return false;
    }
}
