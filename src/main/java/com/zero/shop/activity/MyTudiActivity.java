/*
 * Shows the user's disciples (tudi): a total-income summary, a paged list, and a bottom share
 * sheet for inviting new ones. initViews sets up the list with a hidden loading footer and a
 * scroll listener, then starts the income request and the first list page. Paging state (pageNum,
 * hasMore, tudiList) and several views are package-private, which lets the listener and callback
 * classes in this package read and change them. Tapping share_tv opens showShareDialog, which
 * builds the sheet once and reuses it. Each platform row has its own listener, and setShareContent
 * fills in platform-specific content and posts the share through the Umeng service.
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

public class MyTudiActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	DiscipleAdapter tudiAdapter;
	private TextView shareTv;
	TextView moneyTv;
	private TextView noTudiDesTv;
	private TextView desTv;
	private TextView numberTv;
	View noRecordLayout, haveRecordLayout;
	/**
	 * Disciples collected across the pages loaded so far.
	 */
	List<TudiProfileBean> tudiList = new ArrayList<TudiProfileBean>();
	/**
	 * Page number sent by loadTudiList, starting at 1.
	 */
	int pageNum = 1;
	/**
	 * Starts true so that further pages may be requested.
	 */
	boolean hasMore = true;
	View footView;
	LinearLayout footLoadingLayout;
	TextView footLoadingTv;
	/**
	 * Stays null until the first share tap, then the same dialog is shown again each time.
	 */
	Dialog shareDialog = null;
	LinearLayout titleLayout;
	TextView title1, title2;
	private UMSocialService umService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.my_disciple_activity_layout);
		initViews();
	}

	private void initViews() {
		haveRecordLayout = findViewById(R.id.have_record_ll);
		numberTv = (TextView) findViewById(R.id.number_tv);
		desTv = (TextView) findViewById(R.id.des_tv);
		moneyTv = (TextView) findViewById(R.id.money_tv);
		listView = (ListView) findViewById(R.id.listview);
		tudiAdapter = new DiscipleAdapter(this);
		footView = View.inflate(this, R.layout.footrefreshview, null);
		footLoadingLayout = (LinearLayout) footView
				.findViewById(R.id.footloadinglayout);
		footLoadingTv = (TextView) footView.findViewById(R.id.footloadtv);
		// The footer is added hidden and shown only while another page is loading. It is added
		// before setAdapter, as ListView requires before Android 4.4.
		footView.setVisibility(View.GONE);
		listView.addFooterView(footView);
		listView.setAdapter(tudiAdapter);
		noRecordLayout = findViewById(R.id.no_record_fl);
		shareTv = (TextView) findViewById(R.id.share_tv);
		shareTv.setOnClickListener(this);
		noTudiDesTv = (TextView) findViewById(R.id.no_tudi_des_tv);
		noTudiDesTv.setText("您还没有徒弟哦~");
		// The count shown comes from a stored preference, not from the list request.
		numberTv.setText("" + PrefUtil.getStringOrEmpty("oneLevel"));
		desTv.setText("个徒弟给我贡献的总收益:");

		// Attached before the first load, so scrolling can ask for more pages once data arrives.
		listView.setOnScrollListener(new TudiScrollListener(this));
		// The two requests run independently, so their results may come back in either order.
		loadProfile();
		loadTudiList();
	}

	/**
	 * Sends the current pageNum as text with a page size of "20", for example pageNum 2 sends "2".
	 * A caller must change pageNum before calling to get another page. The method is
	 * package-private and final so helper classes can call it.
	 */
	final void loadTudiList() {
		ApiClient.getInstance().getApprenticeList("1", pageNum + "", "20",
				new TudiListCallback(this));
	}

	private void loadProfile() {
		ApiClient.getInstance().getUserIncomeInfo("1",
				new TudiRewardCallback(this));
	}

	@Override
	public void initTitleBar(View layout, ImageView ivBack, TextView tvTitle,
			ImageView ivFunc, TextView tvFunc, View line) {
		tvTitle.setText("我的徒弟");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_tv:
			// Passing null makes setShareContent use the default share values from App.
			showShareDialog(this, null);
			break;

		default:
			break;
		}
	}

	private void showShareDialog(Activity ctx,
			final RecommendGoodDetailBean bean) {
		try {
			// The SSO handlers are registered on every open, even when the dialog already exists.
			addSsoHandlers();
			if (shareDialog == null) {
				View layout = LayoutInflater.from(ctx).inflate(
						R.layout.custom_share_layout, null);
				// A platform's rows stay visible only when its preference is exactly "1". Any
				// other stored value, including empty, hides both rows.
				if (!PrefUtil.getStringOrEmpty("WeiXinShare").equals("1")) {
					layout.findViewById(R.id.wechat_friend_ll).setVisibility(
							View.GONE);
					layout.findViewById(R.id.wechat_circle_ll).setVisibility(
							View.GONE);
				}
				if (!PrefUtil.getStringOrEmpty("QQShare").equals("1")) {
					layout.findViewById(R.id.qq_friend_ll).setVisibility(
							View.GONE);
					layout.findViewById(R.id.qq_zone_ll).setVisibility(
							View.GONE);
				}
				// The title views are stored in fields before loadShareCode starts its request, so
				// they exist when its response arrives.
				titleLayout = (LinearLayout) layout
						.findViewById(R.id.title_ll);
				title1 = (TextView) layout.findViewById(R.id.title1);
				title2 = (TextView) layout.findViewById(R.id.title2);
				loadShareCode();
				// The listeners capture the bean passed on the first build. Because the dialog is
				// cached, later opens keep that same bean.
				layout.findViewById(R.id.wechat_friend_ll).setOnClickListener(
						new WechatShareClickListener(this, bean));
				layout.findViewById(R.id.wechat_circle_ll).setOnClickListener(
						new TudiWechatCircleClick(this, bean));
				layout.findViewById(R.id.qq_friend_ll).setOnClickListener(
						new TudiQqFriendClick(this, bean));
				layout.findViewById(R.id.sms_ll).setOnClickListener(
						new TudiSmsClick(this, bean));
				layout.findViewById(R.id.qq_zone_ll).setOnClickListener(
						new TudiQzoneClick(this, bean));
				layout.findViewById(R.id.two_code_ll).setOnClickListener(
						new TudiQrCodeClick(this));
				layout.findViewById(R.id.share_cancle).setOnClickListener(
						new TudiDialogCloseListener(this));
				shareDialog = new Dialog(ctx, R.style.dialog_untran);
				shareDialog.setContentView(layout);
				Window window = shareDialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				// The sheet sits at the bottom, 280dp high (converted to pixels), as wide as the
				// screen, with a transparent window background.
				window.setGravity(Gravity.BOTTOM);
				Rect frame = new Rect();
				window.getDecorView().getWindowVisibleDisplayFrame(frame);
				params.height = DensityUtil.dip2px(ctx, 280.0F);
				params.width = PrefUtil.getScreenWidth();
				window.setWindowAnimations(R.style.AnimationDialog);
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setAttributes(params);
			}
			// Any exception while building or showing the sheet is printed and nothing is shown.
			shareDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers QQ, QZone, WeChat and WeChat Moments handlers using the app credentials held in
	 * App. Two WeChat handlers are needed because setToCircle(true) points the second one at
	 * Moments.
	 */
	private void addSsoHandlers() {
		String qqAppid = App.qqAppId;
		String qqAppkey = App.qqAppSecret;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppid, qqAppkey);
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqAppid,
				qqAppkey);
		qZoneSsoHandler.addToSocialSDK();
		String wxAppid = App.wxAppId;
		String wxAppSecret = App.wxAppSecret;
		UMWXHandler wxHandler = new UMWXHandler(this, wxAppid, wxAppSecret);
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);
		UMWXHandler wxCircleHandler = new UMWXHandler(this, wxAppid,
				wxAppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * sendtype chooses the content type: 0 WeChat, 1 WeChat Moments, 2 QQ, 4 QZone. For any other
	 * value no new content is set, but postShare still runs with share_MEDIA. The caller must pass
	 * a share_MEDIA that matches sendtype.
	 */
	final void setShareContent(int sendtype, SHARE_MEDIA share_MEDIA,
			RecommendGoodDetailBean bean) {
		Bitmap logoBitmap = null;
		String tagetUrl = null;
		String imageUrl = null;
		String title = null;
		if (bean == null) {
			// The link has the form shareBaseUrl + sharePagePath +
			// "?ItemId=<id>&Cid=2&userid=<userId>". Values are concatenated as they are, with no
			// URL encoding.
			tagetUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId="
					+ App.shareItemId + "&Cid=2" + "&userid=" + App.userId;
			title = App.shareTitle;
			imageUrl = App.shareImageUrl;
		} else {
			tagetUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId="
					+ bean.getItemId() + "&Cid=2" + "&userid=" + App.userId;
			title = bean.getTitle();
			imageUrl = bean.getMainImg();
		}
		// Every branch uses the same fixed text plus a title, a link and an image.
		// TextUtils.isEmpty is true for both null and "", so a missing image URL falls back to the
		// bundled logo.
		if (sendtype == 1) {
			CircleShareContent circleShareContent = new CircleShareContent();
			circleShareContent.setShareContent("好购商城-便宜有好货,诚邀您淘好货!");
			circleShareContent.setTitle(title);
			circleShareContent.setTargetUrl(tagetUrl);
			if (TextUtils.isEmpty(imageUrl)) {
				logoBitmap = BitmapFactory
						.decodeResource(getResources(), R.drawable.logo);
				circleShareContent.setShareImage(new UMImage(this, logoBitmap));
			} else {
				if (!TextUtils.isEmpty(imageUrl)) {
					circleShareContent.setShareImage(new UMImage(this, imageUrl));
				}
			}
			umService.setShareMedia(circleShareContent);
		} else if (sendtype == 0) {
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent("好购商城-便宜有好货,诚邀您淘好货!");
			weixinContent.setTitle(title);
			weixinContent.setTargetUrl(tagetUrl);
			if (TextUtils.isEmpty(imageUrl)) {
				logoBitmap = BitmapFactory
						.decodeResource(getResources(), R.drawable.logo);
				weixinContent.setShareImage(new UMImage(this, logoBitmap));
			} else {
				if (!TextUtils.isEmpty(imageUrl)) {
					weixinContent.setShareImage(new UMImage(this, imageUrl));
				}
			}
			umService.setShareMedia(weixinContent);
		} else if (sendtype == 4) {
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setShareContent("好购商城-便宜有好货,诚邀您淘好货!");
			qzone.setTitle(title);
			qzone.setTargetUrl(tagetUrl);
			if (TextUtils.isEmpty(imageUrl)) {
				logoBitmap = BitmapFactory
						.decodeResource(getResources(), R.drawable.logo);
				qzone.setShareImage(new UMImage(this, logoBitmap));
			} else {
				if (!TextUtils.isEmpty(imageUrl)) {
					qzone.setShareImage(new UMImage(this, imageUrl));
				}
			}
			umService.setShareMedia(qzone);
		} else if (sendtype == 2) {
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent("好购商城-便宜有好货,诚邀您淘好货!");
			qqShareContent.setTargetUrl(tagetUrl);
			qqShareContent.setTitle(title);
			if (TextUtils.isEmpty(imageUrl)) {
				logoBitmap = BitmapFactory
						.decodeResource(getResources(), R.drawable.logo);
				qqShareContent.setShareImage(new UMImage(this, logoBitmap));
			} else {
				if (!TextUtils.isEmpty(imageUrl)) {
					qqShareContent.setShareImage(new UMImage(this, imageUrl));
				}
			}
			umService.setShareMedia(qqShareContent);
		}
		// Posts whatever content the service holds now, with TudiShareListener receiving the
		// result.
		umService.postShare(this, share_MEDIA, new TudiShareListener(this));
	}

	/**
	 * Fetches the recommendation data for the share sheet, using a page of "1" and a size of "20".
	 */
	private void loadShareCode() {
		ApiClient.getInstance().getRecommend("169", "1", "20",
				new TudiRecommendCallback(this));
	}

}
