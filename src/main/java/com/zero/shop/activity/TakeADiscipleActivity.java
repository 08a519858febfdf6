/*
 * Shows the user's invite screen: a QR code of an invite link that carries the current user id,
 * the saved nickname and avatar, and a button that opens a bottom share sheet. The sheet is built
 * once and cached in shareDialog. Each time it is opened, the QQ, QZone and WeiXin handlers are
 * registered with the Umeng social SDK. While it is built, it hides platform rows whose preference
 * flag is not "1", requests recommend data through ApiClient, and attaches to each row a listener
 * object constructed with this activity. shareContent fills a platform-specific content object
 * with the share link, title and image, then posts it through the single socialService obtained in
 * the constructor.
 */
package com.zero.shop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.QrCodeUtil;

public class TakeADiscipleActivity extends BaseActivity{
	private ImageView qrCodeIv;
	private TextView nameTv;
	private ImageView headerIv;
	private TextView sharePostTv;
	/**
	 * Concatenated once when the instance is created, so it captures App.currentUserId at that
	 * moment; a later change to that field does not reach the QR code.
	 */
	private String shareUrl = App.cachedTag2 + App.inviteFriendsPage + "?userid=" + App.currentUserId;
	private Context context;
	LinearLayout titleLayout;
	TextView title1Tv;
	TextView title2Tv;
	/**
	 * Null until the first showShareDialog call builds it; later calls reuse the same dialog, so
	 * views are looked up and listeners attached only once.
	 */
	Dialog shareDialog = null;
	/**
	 * Obtained in the constructor under the "com.umeng.share" descriptor; shareContent sets its
	 * media and posts through this same instance.
	 */
	private UMSocialService socialService;
	
	public TakeADiscipleActivity() {
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.take_a_disciple_activity_layout);
		context = this;
		// initViews must follow setContentView, because every findViewById in it searches the
		// layout just inflated.
		initViews();
	}

	private void initViews() {
		qrCodeIv = (ImageView) findViewById(R.id.two_dimen_code_iv);
		nameTv = (TextView) findViewById(R.id.user_name_tv);
		headerIv = (ImageView) findViewById(R.id.header_iv);
		sharePostTv = (TextView) findViewById(R.id.share_post_tv);
		sharePostTv.setOnClickListener(new TakeADiscipleShareClickListener(this));
		// If encoding fails, the exception is only logged and the image view stays empty; the name
		// and avatar are still filled afterwards.
		showQrCode();
		// Both a null and an empty nickname take the else branch, which sets empty text.
		if(!TextUtils.isEmpty(PrefUtil.getStringOrEmpty("usernick"))){
			nameTv.setText(PrefUtil.getStringOrEmpty("usernick"));
		}else{
			nameTv.setText("");
		}
		String userImg = PrefUtil.getStringOrEmpty("userImg");
		if(!TextUtils.isEmpty(userImg)){
			ImageLoader.getInstance().displayImage(userImg, headerIv, App.getInstance().getThumbnailOptions()); 
		}else{
			ImageLoader.getInstance().displayImage("drawable://2130837762", headerIv, App.getInstance().getThumbnailOptions());
		}
	}

	private void showQrCode() {
		int w = DensityUtil.dp2px(this, 152.0F);
		// Width and height are the same pixel size, so the generated QR bitmap is square.
		int h = w;
		try {
			Bitmap bm = QrCodeUtil.createQrCode(shareUrl, w, h);
			qrCodeIv.setImageBitmap(bm);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initTitleBar(View customTitle, ImageView backIg, TextView backTv,
			ImageView rightIg, TextView rightTv, View rightLayout) {
		backTv.setText("收徒弟");
	}
	
	/**
	 * Static entry that forwards to showShareDialog; host, not this activity, becomes the inflater
	 * and dialog context.
	 */
	static void openShareDialog(TakeADiscipleActivity activity, Activity host) {
		activity.showShareDialog(host);
	}
	
	void showShareDialog(Activity context) {
		try {
			// Handlers are registered on every call, including when the cached dialog is only
			// shown again.
			registerSocialHandlers();
			if (shareDialog == null) {
				View shareView = LayoutInflater.from(context).inflate(R.layout.custom_share_layout, null);
				// The WeiXin friend and circle rows stay visible only when the stored flag is
				// exactly "1"; the QQ rows below follow the same rule with their own flag.
				if(!PrefUtil.getStringOrEmpty("WeiXinShare").equals("1")){
					shareView.findViewById(R.id.wechat_friend_ll).setVisibility(View.GONE);
					shareView.findViewById(R.id.wechat_circle_ll).setVisibility(View.GONE);
				}
				if(!PrefUtil.getStringOrEmpty("QQShare").equals("1")){
					shareView.findViewById(R.id.qq_friend_ll).setVisibility(View.GONE);
					shareView.findViewById(R.id.qq_zone_ll).setVisibility(View.GONE);
				}
				
				titleLayout = (LinearLayout) shareView.findViewById(R.id.title_ll);
				title1Tv = (TextView) shareView.findViewById(R.id.title1);
				title2Tv = (TextView) shareView.findViewById(R.id.title2);
				// The title views are stored in fields just before this request, which hands this
				// activity to RecommendDisplayCallBack.
				fetchShareInfo();
				shareView.findViewById(R.id.wechat_friend_ll).setOnClickListener(new WeixinShareClickListener(this));
				shareView.findViewById(R.id.wechat_circle_ll).setOnClickListener(new WeixinCircleShareClickListener(this));
				shareView.findViewById(R.id.qq_friend_ll).setOnClickListener(new QqShareClickListener(this));
				shareView.findViewById(R.id.sms_ll).setOnClickListener(new SmsInviteClickListener(this));
				shareView.findViewById(R.id.qq_zone_ll).setOnClickListener(new QzoneShareClickListener(this));
				shareView.findViewById(R.id.two_code_ll).setOnClickListener(new ShopQrShareClickListener(this));
				shareView.findViewById(R.id.share_cancle).setOnClickListener(new DismissShareDialogClickListener(this));
				// The sheet uses the dialog_untran style and sits at the bottom of the window, 280
				// dp tall and as wide as PrefUtil's screen width.
				shareDialog = new Dialog(context, R.style.dialog_untran);
				shareDialog.setContentView(shareView);
				Window window = shareDialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				window.setGravity(Gravity.BOTTOM);
				Rect outRect = new Rect();
				window.getDecorView().getWindowVisibleDisplayFrame(outRect);
				lp.height = DensityUtil.dp2px(context, 280.0F);
				lp.width = PrefUtil.getScreenWidth();
				window.setWindowAnimations(R.style.AnimationDialog);
				window.setBackgroundDrawableResource(android.R.color.transparent);
				// Passing lp back to setAttributes makes the window apply the new size.
				window.setAttributes(lp);
			}
			shareDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reply handling belongs to RecommendDisplayCallBack, which receives this activity.
	 */
	private void fetchShareInfo(){
		ApiClient.getInstance().getRecommend("169", "1", "20",
				new RecommendDisplayCallBack(this));
	}

	/**
	 * QQ and QZone use the same app id and key. WeiXin friend and circle get two separate handlers
	 * with the same credentials; the second is marked setToCircle(true). Both WeiXin handlers turn
	 * off the compress toast.
	 */
	private void registerSocialHandlers() {
		String appId = App.qqAppId;
		String appKey = App.qqAppSecret;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.addToSocialSDK();
		
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
		
		String appId2 = App.wxAppId;
		String appSecret = App.wxAppSecret;
		UMWXHandler handler = new UMWXHandler(this, appId2, appSecret);
		handler.addToSocialSDK();
		handler.showCompressToast(false);
		
		UMWXHandler handlerCircle = new UMWXHandler(this, appId2, appSecret);
		handlerCircle.setToCircle(true);
		handlerCircle.showCompressToast(false);
		handlerCircle.addToSocialSDK();
	}

	/**
	 * The type selects the content class: 0 for WeiXin friend, 1 for WeiXin circle, 2 for QQ, 4
	 * for QZone. Any other value skips setting media and goes straight to postShare. The platform
	 * argument is not checked against the type, so callers must pass matching values.
	 */
	final void shareContent(int type, SHARE_MEDIA platform) {
		// With item 5 and user 42, the link ends in "?ItemId=5&Cid=2&userid=42" after
		// App.shareBaseUrl and App.sharePagePath.
		String url = App.shareBaseUrl + App.sharePagePath + "?ItemId=" + App.shareItemId + "&Cid=2&userid=" + App.currentUserId;
		String title = App.shareTitle;
		String photoAddr = App.shareImageUrl;
		// This fixed line becomes the body text through setShareContent, while App.shareTitle
		// becomes the heading.
		String shareTitle = "星河集市-便宜有好货,诚邀您淘好货!";
		if (type == 1) {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent(shareTitle);
			circleMedia.setTitle(title);
			UMImage urlImage = null;
			// When App.shareImageUrl is empty, the logo drawable is decoded into a bitmap and
			// wrapped in UMImage; otherwise the URL itself is wrapped. Every branch below does the
			// same.
			if (TextUtils.isEmpty(photoAddr)) {
				Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
				urlImage = new UMImage(this, bitmap);
				circleMedia.setShareImage(urlImage);
			} else {
				if (!TextUtils.isEmpty(photoAddr)) {
					urlImage = new UMImage(context, photoAddr);
					circleMedia.setShareImage(urlImage);
				}
			}
			circleMedia.setTargetUrl(url);
			socialService.setShareMedia(circleMedia);
		} else if (type == 0) {
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent(shareTitle);
			weixinContent.setTitle(title);
			weixinContent.setTargetUrl(url);
			UMImage urlImage = null;
			if (TextUtils.isEmpty(photoAddr)) {
				Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
				urlImage = new UMImage(context, bitmap);
				weixinContent.setShareImage(urlImage);
			} else {
				if (!TextUtils.isEmpty(photoAddr)) {
					urlImage = new UMImage(context, photoAddr);
					weixinContent.setShareImage(urlImage);
				}
			}
			socialService.setShareMedia(weixinContent);
		} else if (type == 4) {
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setShareContent(shareTitle);
			qzone.setTargetUrl(url);
			qzone.setTitle(title);
			UMImage urlImage = null;
			if (TextUtils.isEmpty(photoAddr)) {
				Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
				urlImage = new UMImage(context, bitmap);
				qzone.setShareImage(urlImage);
			} else {
				if (!TextUtils.isEmpty(photoAddr)) {
					urlImage = new UMImage(context, photoAddr);
					qzone.setShareImage(urlImage);
				}
			}
			socialService.setShareMedia(qzone);
		} else if (type == 2) {
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent(shareTitle);
			qqShareContent.setTargetUrl(url);
			qqShareContent.setTitle(title);
			UMImage urlImage = null;
			if (TextUtils.isEmpty(photoAddr)) {
				Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
				urlImage = new UMImage(context, bitmap);
				qqShareContent.setShareImage(urlImage);
			} else {
				if (!TextUtils.isEmpty(photoAddr)) {
					urlImage = new UMImage(context, photoAddr);
					qqShareContent.setShareImage(urlImage);
				}
			}
			socialService.setShareMedia(qqShareContent);
		}
		// Reached for every type value, with ShareEmptyPostListener constructed with this
		// activity.
		socialService.postShare(context, platform, new ShareEmptyPostListener(this));
	}
	
}
