/*
 * Shows a web page in a WebView with the current user's id, Ident and client appended to its url.
 * A loading dialog stays up until the first load reaches full progress, and then either the page
 * or a default layout with a reload button is shown. The back key walks the WebView's history
 * before closing the screen, and can reopen HomeActivity on the way out. A bottom share dialog is
 * built once and reused; shareToPlatform turns the share fields into Umeng share content for the
 * chosen target and posts it. Every listener and callback made here receives this activity, so the
 * package-visible fields are state shared with them.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.PrefUtil;

import java.lang.reflect.Field;

/**
 * App内的WebActivity
 */

public class WebActivity extends com.zero.shop.main.BaseActivity{
	WebView webView;
	LinearLayout titleLayout;
	TextView firstTitle;
	TextView secondTitle;
	View commLayout;
	private Button commButton;
	/**
	 * Read from the isflag extra; when true, leaving by the back key starts HomeActivity before
	 * finishing.
	 */
	boolean returnToHome = false;
	Dialog shareDialog = null;
	/**
	 * The share fields start empty and are read as they stand when shareToPlatform runs; an empty
	 * image url makes the share use the bundled logo instead.
	 */
	String shareImageUrl="";             
	String shareTitle="";                
	String shareContent="";              
	String shareTargetUrl="";          
    private Boolean hasUrl = true;         
    int loadState = 0;
    /**
     * If true when the first load completes, the default layout is shown instead of the page; the
     * flag is cleared once it has been acted on.
     */
    boolean needReload = false;
    /**
     * Starts at 1 and becomes 2 after the first load finishes, so the progress client reacts to
     * that load only and ignores later navigations.
     */
    int loadCount = 1;
    
    /** 友盟分享 */
    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**页面url*/
    private String pageUrl;
    /**页面title*/
    private String pageTitle;  
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.web_activity_layout);
		Intent intent = getIntent();
		pageUrl = intent.getStringExtra("url");
		if(TextUtils.isEmpty(pageUrl)){
			hasUrl = false;
		}else{
			// Chooses & when the url already has a query and ? otherwise; e.g. a/p?id=3 becomes
			// a/p?id=3&userid=U&only=I&client=android, while a/p becomes
			// a/p?userid=U&only=I&client=android. Unset prefs add empty values.
			if(pageUrl.indexOf("?") != -1) {
				pageUrl += "&userid=" + PrefUtil.getStringOrEmpty("currentUserid") + "&only=" + PrefUtil.getStringOrEmpty("Ident")+"&client=android";
			}else {
				pageUrl += "?userid=" + PrefUtil.getStringOrEmpty("currentUserid") + "&only=" + PrefUtil.getStringOrEmpty("Ident")+"&client=android";
			}
		}
       String title = intent.getStringExtra("title");
        returnToHome = intent.getBooleanExtra("isflag", false);
        pageTitle =title;
        // Must run after pageUrl and hasUrl are set, because initWebView loads pageUrl and picks
        // the default layout from hasUrl.
        initWebView();
    }
	/**
	 * 初始化WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	final void initWebView(){
		commLayout = findViewById(R.id.comm_rl);
		commButton = (Button)findViewById(R.id.comm_btn);
		commButton.setOnClickListener(new WebReloadClickListener(this));
		webView = (WebView)findViewById(R.id.web_view);
		//允许访问文件
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		//设置允许打开多窗口
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptEnabled(true);
		//设置WebViewClient拦截web跳转
		webView.setWebViewClient(new UrlOverrideClient(this));
		// The dialog stays up until ProgressChromeClient sees the first load reach 100, or until
		// the no-url branch below dismisses it.
		LoadingDialog.show(this, "加载中..");
		//设置webChromeClient
		webView.setWebChromeClient(new ProgressChromeClient());
		//加载完成前先隐藏WebView
		webView.setVisibility(View.INVISIBLE);
        //加载HTML
		webView.loadUrl(pageUrl);
		// Zoom buttons are turned off through settings, and below API 14 the controller is also
		// replaced by reflection; any exception here is ignored, so setup continues.
		try {
			webView.getSettings().setBuiltInZoomControls(false);
			int currentVersion = android.os.Build.VERSION.SDK_INT;
			if(currentVersion < 14) {
				setZoomControlGone(webView);
			}
		}catch (Exception e) {
		}
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		//如果没有访问的URL，则显示缺省布局
		if(!hasUrl){
			LoadingDialog.dismiss();
			//隐藏掉WebView, 显示缺省布局
			  webView.setVisibility(View.GONE);
			  commLayout.setVisibility(View.VISIBLE);
		}
	}
	
   /**
    * Turns the first load's completion into the visible state: the page on success, or the default
    * layout when needReload is set at that moment.
    */
   public class ProgressChromeClient extends WebChromeClient {

       @Override
       public void onProgressChanged(WebView view, int newProgress) {
    	   //表明是第一次访问,则关掉等待对话框，然后将WebView显示出来
    	   if(loadCount == 1 && newProgress >= 100) {
    		   LoadingDialog.dismiss();
    		   //表明在访问的时候出错了，显示缺省页面
    		   if(needReload) {
    			  needReload = false;
    			  //隐藏掉WebView, 显示缺省布局
    			  webView.setVisibility(View.GONE);
    			  commLayout.setVisibility(View.VISIBLE);
    		   }
    		   //如果没有出错，显示WebView
    		   else {
    			  webView.setVisibility(View.VISIBLE);
    			  commLayout.setVisibility(View.GONE);
    		   }
    		   loadCount ++;
    	   }
           super.onProgressChanged(view, newProgress);
       }
   }
	
	
	@Override
	public void initTitleBar(View leftLayout, ImageView leftIcon,
			TextView titleText, ImageView rightIcon, TextView rightText,
			View centerLayout) {
		titleText.setText(pageTitle);
		leftLayout.setOnClickListener(new TitleBackListener(this));
		
	}
	
	/**
	 * Replaces the WebView's private mZoomButtonsController field with a new controller whose zoom
	 * controls are hidden. If the field is missing or can't be set, the exception is printed and
	 * the WebView keeps its own controller.
	 */
	public void setZoomControlGone(View view) {
		//替换mZoomButtonsController，隐藏缩放按钮
		try {
			Field field;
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back first steps through the page history; the activity closes only when there is none
		// left.
		if(webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		//需要时回到HomeActivity
		if(returnToHome) {
			// Opens HomeActivity and then closes this page; in both branches the key is consumed
			// by returning true.
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		}else {
			finish();
		}
		return true;
	}
	/**
	 * 展示分享控件
	 */
	void showShareDialog(Activity context) {
		// initSocialSdk runs on every call, but the dialog view is built only while shareDialog is
		// null and is then reused, so share info is requested once per activity. Any exception is
		// printed, and the dialog is then not shown.
		try {
			initSocialSdk();
			if (shareDialog == null) {
				View view = LayoutInflater.from(context).inflate(
						R.layout.custom_share_layout, null);
				// WeChat entries are hidden unless the WeiXinShare pref is exactly "1", and an
				// unset pref hides them too; the QQ entries follow the QQShare pref the same way.
				if(!PrefUtil.getStringOrEmpty("WeiXinShare").equals("1")){
					view.findViewById(R.id.wechat_friend_ll).setVisibility(View.GONE);//微信好友
					view.findViewById(R.id.wechat_circle_ll).setVisibility(View.GONE);//微信朋友圈
				}
				if(!PrefUtil.getStringOrEmpty("QQShare").equals("1")){
					view.findViewById(R.id.qq_friend_ll).setVisibility(View.GONE);//qq
					view.findViewById(R.id.qq_zone_ll).setVisibility(View.GONE);//qq空间
				}
				titleLayout = (LinearLayout)view.findViewById(R.id.title_ll);
				firstTitle = (TextView)view.findViewById(R.id.title1);
				secondTitle = (TextView)view.findViewById(R.id.title2);
				//加载分享显示信息
				loadShareInfo();
				view.findViewById(R.id.wechat_friend_ll)
						.setOnClickListener(
								new WechatFriendClickListener(this));
				view.findViewById(R.id.wechat_circle_ll)
						.setOnClickListener(
								new WechatCircleClickListener(this));
				view.findViewById(R.id.qq_friend_ll).setOnClickListener(
						new QqFriendClickListener(this));
				view.findViewById(R.id.sms_ll).setOnClickListener(new SmsShareClickListener(this));
				view.findViewById(R.id.qq_zone_ll).setOnClickListener(new QzoneShareClickListener2(this));
				view.findViewById(R.id.two_code_ll).setOnClickListener(new TwoCodeClickListener(this));
				view.findViewById(R.id.share_cancle).setOnClickListener(new WebDismissClickListener(this));
				shareDialog = new Dialog(context, R.style.dialog_untran);
				shareDialog.setContentView(view);
				// 获取Window对象
				Window window = shareDialog.getWindow();
				// 设置Window的LayoutParams
				WindowManager.LayoutParams params = window.getAttributes();
				window.setGravity(Gravity.BOTTOM);
				Rect rect = new Rect();
				View view1 = window.getDecorView();
				view1.getWindowVisibleDisplayFrame(rect);
				// Fixed 280dp height at full screen width, anchored to the bottom by the gravity
				// set above.
				params.height = DensityUtil.dip2px(context, 280.0F);
				params.width = PrefUtil.getScreenWidth();
				// 设置弹出动画
				window.setWindowAnimations(R.style.AnimationDialog);
				// 设置透明背景
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setAttributes(params);
			}
			shareDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 加载分享信息
	 */
	private void loadShareInfo() {
		// Sent through ApiClient with fixed arguments; WebRecommendDisplayCallBack receives this
		// activity to handle the reply.
		ApiClient.getInstance().getRecommend("169", "1", "20", new WebRecommendDisplayCallBack(this));
	}
	/**
	 * 初始化QQ、微信分享配置
	 */
	private void initSocialSdk(){
		// Registers QQ and QZone handlers with the QQ app id and secret, and two WeChat handlers
		// with the WeChat id and secret, the second one set to share to circle.
		String qqAppId = App.qqAppId;
		String qqAppSecret = App.qqAppSecret;
		UMQQSsoHandler qqShareQsoHandler = new UMQQSsoHandler(this,qqAppId, qqAppSecret);
		qqShareQsoHandler.addToSocialSDK();
		QZoneSsoHandler qzoneShareHandler = new QZoneSsoHandler(this, qqAppId, qqAppSecret);
		qzoneShareHandler.addToSocialSDK();
		
		String wxAppId = App.wxAppId;
		String wxAppSecret = App.wxAppSecret;
		UMWXHandler wxShareHandler = new UMWXHandler(this, wxAppId, wxAppSecret);
		wxShareHandler.addToSocialSDK();
		wxShareHandler.showCompressToast(false);
		/** 微信分享朋友圈 */
		UMWXHandler wxCircleShare = new UMWXHandler(this, wxAppId, wxAppSecret);
		wxCircleShare.setToCircle(true);
		wxCircleShare.showCompressToast(false);
		wxCircleShare.addToSocialSDK();
	}
	
	/**
	 * 分享信息到平台
	 * @param senderType 0微信好友，1微信朋友圈，2QQ，4QQ空间
	 * @param platform 分享平台
	 */
	final void shareToPlatform(int senderType, SHARE_MEDIA platform) {
		// Takes the current share fields, and senderType picks the content class: 0 for WeChat
		// friend, 1 for WeChat circle, 2 for QQ and 4 for QZone. Any other value sets no media,
		// but postShare still runs for platform.
		String targetUrl = shareTargetUrl;
		String title = shareTitle;
		String content = shareContent;
		String imgUrl = shareImageUrl;
		if(senderType == 1) {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent(content);
			circleMedia.setTitle(title);
			circleMedia.setTargetUrl(targetUrl);
			//设置分享图片
			if(TextUtils.isEmpty(imgUrl)){
				Bitmap bitmapC = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				circleMedia.setShareImage(new UMImage(this,bitmapC));
			}else if (!TextUtils.isEmpty(imgUrl)) {
				circleMedia.setShareImage(new UMImage(this,imgUrl));
			}
			socialService.setShareMedia(circleMedia);
		}else if(senderType == 0) {
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent(content);
			weixinContent.setTitle(title);
			weixinContent.setTargetUrl(targetUrl);
			//设置分享图片
			if(TextUtils.isEmpty(imgUrl)){
				Bitmap bitmapStr = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				weixinContent.setShareImage(new UMImage(this,bitmapStr));
			}else if (!TextUtils.isEmpty(imgUrl)) {
				weixinContent.setShareImage(new UMImage(this,imgUrl));
			}
			socialService.setShareMedia(weixinContent);
		}else if(senderType == 4) {
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setShareContent(content);
			qzone.setTitle(title);
			qzone.setTargetUrl(targetUrl);
			if(TextUtils.isEmpty(imgUrl)){
				Bitmap bitmapQ = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				qzone.setShareImage(new UMImage(this,bitmapQ));
			}else if (!TextUtils.isEmpty(imgUrl)) {
				qzone.setShareImage(new UMImage(this,imgUrl));
			}
			socialService.setShareMedia(qzone);
		}else if(senderType == 2) {
			QQShareContent qqShareContent = new QQShareContent();
			//设置分享文字
			qqShareContent.setShareContent(content);
			//设置点击消息的跳转URL
			qqShareContent.setTargetUrl(targetUrl);
			//设置分享内容的标题
			qqShareContent.setTitle(title);
			//设置分享图片
			if(TextUtils.isEmpty(imgUrl)){
				Bitmap bitmapQF = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				qqShareContent.setShareImage(new UMImage(this,bitmapQF));
			}else if (!TextUtils.isEmpty(imgUrl)) {
				qqShareContent.setShareImage(new UMImage(this,imgUrl));
			}
			socialService.setShareMedia(qqShareContent);
		}
		// ShareListener receives this activity to handle the result of the post.
		socialService.postShare(this, platform,
				new ShareListener(this));
	}
}
