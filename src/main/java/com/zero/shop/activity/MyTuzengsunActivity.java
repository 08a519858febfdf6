/*
 * Shows the signed-in user's level-3 list, sent as "3" to the API, with an income summary and a
 * bottom share sheet. initData sets the layout, then initViews wires the list, a hidden footer and
 * the share button, and starts both requests. The stats request goes to getUserIncomeInfo and the
 * paged list to getGreatDiscipleList. Callbacks and listeners get this activity, which lets them
 * reach package-visible state: tudiList, pageNum, hasMore and the footer views. The share dialog
 * is built on first use and cached. shareToPlatform builds the content for one platform and posts
 * it through shareService.
 */
package com.zero.shop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.zero.shop.adapter.DiscipleAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.TudiProfileBean;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTuzengsunActivity extends BaseActivity implements OnClickListener {

	private TextView numberText, desText;
	TextView moneyText;

	private ListView listView;
	DiscipleAdapter adapter;

	View haveRecordLayout, noRecordLayout;

	private TextView shareText, noTudiDesText;

	View footerView;
	LinearLayout footLoadingLayout;
	TextView footLoadText;

	/**
	 * pageNum starts at 1 and is read by every loadTudiList call, so whatever changes it picks the
	 * next page to fetch.
	 */
	List<TudiProfileBean> tudiList = new ArrayList<TudiProfileBean>();
	int pageNum = 1;
	boolean hasMore = true;

	@Override
	public void initData(Bundle bundle) {
		setContentView(R.layout.my_disciple_activity_layout);
		initViews();
	}

	private void initViews() {
		haveRecordLayout = findViewById(R.id.have_record_ll);
		numberText = (TextView) findViewById(R.id.number_tv);
		desText = (TextView) findViewById(R.id.des_tv);
		moneyText = (TextView) findViewById(R.id.money_tv);

		listView = (ListView) findViewById(R.id.listview);
		adapter = new DiscipleAdapter(MyTuzengsunActivity.this);
		// The footer is inflated, hidden and added before setAdapter, because older Android
		// releases refuse addFooterView once an adapter is set.
		footerView = View.inflate(this, R.layout.footrefreshview, null);
		footLoadingLayout = (LinearLayout) footerView
				.findViewById(R.id.footloadinglayout);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		footLoadText = (TextView) footerView.findViewById(R.id.footloadtv);

		noRecordLayout = findViewById(R.id.no_record_fl);
		shareText = (TextView) findViewById(R.id.share_tv);
		shareText.setOnClickListener(this);
		noTudiDesText = (TextView) findViewById(R.id.no_tudi_des_tv);
		noTudiDesText.setText("您还没有曾徒孙哦~");

		// The count is the preference string under "threeLevel", shown unchanged.
		numberText.setText(PrefUtil.getStringOrEmpty("threeLevel"));
		desText.setText("个曾徒孙给我贡献的总收益:");

		// The scroll listener and both request callbacks each receive this activity. The stats
		// request is started first.
		listView.setOnScrollListener(new TuzengsunScrollListener(this));
		loadTudiStats();
		loadTudiList();
	}

	final void loadTudiList() {
		// Sends level "3", pageNum as a string (page 2 becomes "2") and a fixed page size of "20".
		ApiClient.getInstance().getGreatDiscipleList("3", pageNum + "", "20",
				new TuzengsunTudiListCallback(this));
	}

	private void loadTudiStats() {
		// Level "3" matches the list request, so the summary covers the same level as the rows.
		ApiClient.getInstance().getUserIncomeInfo("3",
				new ProfileRewardCallback(this));
	}

	@Override
	public void initTitleBar(View titleBar, ImageView leftImage,
			TextView titleText, ImageView rightImage, TextView rightText,
			View bottomLine) {
		titleText.setText("我的曾徒孙");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.share_tv:
			// Passing null makes shareToPlatform use the App default share item, title and image.
			showShareDialog(this, null);
			break;

		default:
			break;
		}
	}

	/**
	 * Stays null until the first share tap; the title fields are also assigned only in that first
	 * build.
	 */
	Dialog shareDialog = null;
	LinearLayout titleLayout;
	TextView title1Text, title2Text;

	private void showShareDialog(Activity activity,
			final RecommendGoodDetailBean goodDetail) {
		// Any exception while building or showing the dialog is printed and swallowed, so no
		// dialog appears.
		try {
			// Handlers are registered on every tap, even when the cached dialog is simply shown
			// again.
			registerShareSdk();
			if (shareDialog == null) {
				@SuppressWarnings("static-access")
				LayoutInflater factory = LayoutInflater.from(activity);
				View shareView = factory.inflate(
						R.layout.custom_share_layout, null);
				// The WeChat rows are hidden unless "WeiXinShare" is exactly "1"; the QQ rows use
				// "QQShare" the same way.
				if (!PrefUtil.getStringOrEmpty("WeiXinShare").equals("1")) {
					shareView.findViewById(R.id.wechat_friend_ll)
							.setVisibility(View.GONE);
					shareView.findViewById(R.id.wechat_circle_ll)
							.setVisibility(View.GONE);
				}
				if (!PrefUtil.getStringOrEmpty("QQShare").equals("1")) {
					shareView.findViewById(R.id.qq_friend_ll).setVisibility(
							View.GONE);
					shareView.findViewById(R.id.qq_zone_ll).setVisibility(
							View.GONE);
				}
				titleLayout = (LinearLayout) shareView
						.findViewById(R.id.title_ll);
				title1Text = (TextView) shareView.findViewById(R.id.title1);
				title2Text = (TextView) shareView.findViewById(R.id.title2);
				// This is reached only while shareDialog is null, so the recommend request is sent
				// once per activity.
				loadShareInfo();

				// goodDetail is captured by each listener at build time. Later calls reuse the
				// cached dialog, so they keep the first capture.
				shareView
						.findViewById(R.id.wechat_friend_ll)
						.setOnClickListener(
								new WeChatFriendShareListener(this,
										goodDetail));
				shareView
						.findViewById(R.id.wechat_circle_ll)
						.setOnClickListener(
								new WeChatCircleShareListener(this,
										goodDetail));
				shareView.findViewById(R.id.qq_friend_ll).setOnClickListener(
						new QqFriendShareListener(this, goodDetail));
				shareView.findViewById(R.id.sms_ll).setOnClickListener(
						new SmsShareListener2(this, goodDetail));
				shareView.findViewById(R.id.qq_zone_ll).setOnClickListener(
						new QzoneShareListener2(this, goodDetail));
				shareView.findViewById(R.id.two_code_ll).setOnClickListener(
						new TwoCodeShareListener(this));
				shareView.findViewById(R.id.share_cancle).setOnClickListener(
						new TuzengsunDismissClick(this));

				// The dialog sits at the bottom, is 280 dp tall converted by DensityUtil and full
				// screen width from PrefUtil, and has a transparent window background.
				shareDialog = new Dialog(activity, R.style.dialog_untran);

				shareDialog.setContentView(shareView);
				Window dialogWindow = shareDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.BOTTOM);
				Rect frame = new Rect();
				dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);

				lp.height = DensityUtil.dp2px(activity, 280.0F);
				lp.width = PrefUtil.getScreenWidth();
				dialogWindow.setWindowAnimations(R.style.AnimationDialog);
				dialogWindow
						.setBackgroundDrawableResource(android.R.color.transparent);
				// The sizes set on lp apply only after being written back to the window here.
				dialogWindow.setAttributes(lp);
			}
			shareDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created with the activity and reused by every shareToPlatform call.
	 */
	private UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Builds and registers QQ, QZone and two WeChat handlers from App credentials.
	 * setToCircle(true) makes the second WeChat handler target the circle, and the compress toast
	 * is off for both WeChat handlers.
	 */
	private void registerShareSdk() {
		// QQ分享
		String qqAppId = App.qqAppId;
		String qqAppSecret = App.qqAppSecret;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppId,
				qqAppSecret);
		qqSsoHandler.addToSocialSDK();

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqAppId,
				qqAppSecret);
		qZoneSsoHandler.addToSocialSDK();

		// 微信分享
		String wxAppId = App.wxAppId;
		String wxAppSecretString = App.wxAppSecret;
		UMWXHandler wxHandler = new UMWXHandler(this, wxAppId,
				wxAppSecretString);
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);

		UMWXHandler wxCircleHandler = new UMWXHandler(this, wxAppId,
				wxAppSecretString);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * The platform code selects the content type: 0 is WeChat friend, 1 is WeChat circle, 2 is QQ
	 * and 4 is QZone. Other codes leave the media unset, yet the post still happens. The Cid
	 * parameter is fixed at 2. Example: for goodDetail with item id X the URL is shareBaseUrl +
	 * sharePagePath + "?ItemId=X&Cid=2&userid=" + userId.
	 */
	final void shareToPlatform(final int platform, SHARE_MEDIA sharePlatform,
			RecommendGoodDetailBean goodDetail) {
		String targetUrl = "";
		String tittle = "";
		String snsImgUrl = "";
		// 如果是点击的分享按钮
		if (goodDetail == null) {
			targetUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId=" + App.shareItemId
					+ "&Cid=2" + "&userid=" + App.userId;
			tittle = App.shareTitle;
			snsImgUrl = App.shareImageUrl;
		} else {
			targetUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId=" + goodDetail.getItemId()
					+ "&Cid=2" + "&userid=" + App.userId;
			tittle = goodDetail.getTitle();
			snsImgUrl = goodDetail.getMainImg();
		}
		if (platform == 1) {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("示例商城-便宜有好货,诚邀您淘好货!");
			circleMedia.setTitle(tittle);
			circleMedia.setTargetUrl(targetUrl);
			// A null or empty image URL uses the bundled logo decoded as a bitmap; a non-empty one
			// is passed as a URL image. Each platform branch repeats this choice.
			if (TextUtils.isEmpty(snsImgUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.logo);
				UMImage imgBitmap = new UMImage(this, bitmap);
				circleMedia.setShareImage(imgBitmap);
			} else if (!TextUtils.isEmpty(snsImgUrl)) {
				UMImage image = new UMImage(this, snsImgUrl);
				circleMedia.setShareImage(image);
			}
			shareService.setShareMedia(circleMedia);
		} else if (platform == 0) {
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent("示例商城-便宜有好货,诚邀您淘好货!");
			weixinContent.setTitle(tittle);
			weixinContent.setTargetUrl(targetUrl);
			if (TextUtils.isEmpty(snsImgUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.logo);
				UMImage imgBitmap = new UMImage(this, bitmap);
				weixinContent.setShareImage(imgBitmap);
			} else if (!TextUtils.isEmpty(snsImgUrl)) {
				UMImage image = new UMImage(this, snsImgUrl);
				weixinContent.setShareImage(image);
			}
			shareService.setShareMedia(weixinContent);
		} else if (platform == 4) {
			QZoneShareContent qzone = new QZoneShareContent();
			// 设置qq空间分享内容
			qzone.setShareContent("示例商城-便宜有好货,诚邀您淘好货!");
			qzone.setTitle(tittle);
			qzone.setTargetUrl(targetUrl);
			if (TextUtils.isEmpty(snsImgUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.logo);
				UMImage imgBitmap = new UMImage(this, bitmap);
				qzone.setShareImage(imgBitmap);
			} else if (!TextUtils.isEmpty(snsImgUrl)) {
				UMImage image = new UMImage(this, snsImgUrl);
				qzone.setShareImage(image);
			}
			shareService.setShareMedia(qzone);
		} else if (platform == 2) {
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent("示例商城-便宜有好货,诚邀您淘好货!");
			qqShareContent.setTargetUrl(targetUrl);
			qqShareContent.setTitle(tittle);
			if (TextUtils.isEmpty(snsImgUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.logo);
				UMImage imgBitmap = new UMImage(this, bitmap);
				qqShareContent.setShareImage(imgBitmap);
			} else if (!TextUtils.isEmpty(snsImgUrl)) {
				UMImage image = new UMImage(this, snsImgUrl);
				qqShareContent.setShareImage(image);
			}
			shareService.setShareMedia(qqShareContent);
		}
		// The SDK target is sharePlatform, independent of the platform code, and the outcome goes
		// to a listener holding this activity.
		shareService.postShare(MyTuzengsunActivity.this, sharePlatform,
				new TuzengsunShareListener(this));
	}

	private void loadShareInfo() {
		// Fixed arguments; the callback holds this activity and so can reach the title views set
		// up in showShareDialog.
		ApiClient.getInstance().getRecommend("169", "1", "20",
				new TuzengsunRecommendCallback(this));
	}
}
