/*
 * Shows the progress of one group-buy order: product image, title and split price, the group
 * leader and member avatars, a countdown, two recommendation lists, and a bottom share dialog for
 * WeChat and QQ. initData reads a PintuanPassBean and a "from done" flag from the Intent, then
 * initViews wires the views and starts the network requests. Each ApiClient request gets a
 * callback object holding this activity, so results come back through package-visible methods such
 * as startCountdown and showOtherGroups, and through fields such as startTime, groupId, ctItemId
 * and shareUrl. Sharing builds the Umeng share content per platform from passBean and shareUrl,
 * then posts it through socialService.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.zero.shop.adapter.OtherPintuanMemberAdapter;
import com.zero.shop.adapter.RecommendGoodsAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.OtherPintuanInfroBean;
import com.zero.shop.bean.PintuanPassBean;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.view.MyGridView;
import com.zero.shop.view.RushBuyCountDownTimerView2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;

public class PinTuanProgressActivity extends BaseActivity {

	/**
	 * Order data from the Intent; it may be null, and the methods that read it check for null
	 * first.
	 */
	PintuanPassBean passBean;
	/**
	 * Built on the first showShareDialog call and reused by later calls.
	 */
	Dialog shareDialog = null;// 分享窗
	// 倒计时
	private RushBuyCountDownTimerView2 countDownView;
	/**
	 * Set only when the passed status equals 4.
	 */
	boolean isFinished = false;
	private ImageView leaderHeadImage;
	private TextView leaderNameText;
	private TextView openTimeText;
	private View pintuanLayout;
	/**
	 * Tapping this view opens the share dialog.
	 */
	TextView shareText;
	private MyGridView memberGrid;
	private OtherPintuanMemberAdapter memberAdapter;
	private MyGridView recommendGrid;
	RecommendGoodsAdapter recommendAdapter;
	/**
	 * Read by showOtherGroups for the "开团" label.
	 */
	String startTime;
	// 拼团中
	TextView manNumberText;
	TextView leftManText;
	TextView endTimeText;
	TextView failText;
	View pintuaningLayout;
	ImageView progressStatusImage;
	View progressFrame;
	View timeLayout;
	/**
	 * groupId and ctItemId are not assigned in this class; ctItemId goes into the share link
	 * query.
	 */
	String groupId;
	String ctItemId;
	// 为 true 时定时刷新拼团状态
	private boolean fromDone = false;
	Timer refreshTimer;
	boolean shareShown = false;
	/**
	 * Base share link; shareToPlatform appends the item, ctiemid and user parameters to it and
	 * stores the result back in this field.
	 */
	String shareUrl;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.pintuan_progress_activity_layout);
		// Both extras are optional: a missing bean leaves passBean null, and a missing flag means
		// a single status request.
		passBean = (PintuanPassBean) getIntent().getSerializableExtra("pintuan_progress_pass_bean");
		fromDone = getIntent().getBooleanExtra("pintuan_progress_from_done", false);
		initViews();
	}

	private void initViews() {
		// isFinished must be settled before any status request is sent.
		if (passBean != null && passBean.getStatus() == 4) {
			isFinished = true;
		}
		if (fromDone) {
			// Polling mode: the first ProgressRefreshTask run is 3 s after scheduling and later
			// runs follow every 3 s on the Timer's own thread. CancelTimerRunnable is posted 33 s
			// out, so the task runs roughly ten or eleven times before then.
			LoadingDialog.show(this, "加载中..");
			refreshTimer = new Timer();
			refreshTimer.schedule(new ProgressRefreshTask(this), 3000, 3000);
			getWindow().getDecorView().postDelayed(new CancelTimerRunnable(this), 33000);
		} else {
			// Without the flag, the order status is requested once and false is passed on to the
			// callback.
			refreshOrderStatus(false);
		}
		loadAdGoods();
		// 商品图片、名称和价格
		ImageView goodImage = (ImageView) findViewById(R.id.good_iv);
		TextView goodName = (TextView) findViewById(R.id.good_name_tv);
		TextView goodPrice = (TextView) findViewById(R.id.good_price_tv);
		TextView goodPriceAfter = (TextView) findViewById(R.id.good_price_after_tv);
		// 拼团中
		manNumberText = (TextView) findViewById(R.id.man_number_tv);
		leftManText = (TextView) findViewById(R.id.left_man_tv);
		leaderNameText = (TextView) findViewById(R.id.tuanzhang_name_tv);
		leaderHeadImage = (ImageView) findViewById(R.id.boss_head_iv);
		openTimeText = (TextView) findViewById(R.id.kaituan_time_tv);
		memberGrid = (MyGridView) findViewById(R.id.pintuan_man_gv);
		progressStatusImage = (ImageView) findViewById(R.id.progress_status_iv);
		pintuaningLayout = findViewById(R.id.pintuaning_ll);
		failText = (TextView) findViewById(R.id.pintuan_fail_tv);
		progressFrame = findViewById(R.id.pintuaning_fl);
		endTimeText = (TextView) findViewById(R.id.pintuan_time_end_tv);
		timeLayout = findViewById(R.id.pintuaning_time_ll);
		// The adapter is attached before any data arrives; showOtherGroups fills it later.
		memberAdapter = new OtherPintuanMemberAdapter(PinTuanProgressActivity.this);
		memberGrid.setAdapter(memberAdapter);
		// 倒计时
		countDownView = (RushBuyCountDownTimerView2) findViewById(R.id.left_time_cv);
		// 推荐商品
		recommendGrid = (MyGridView) findViewById(R.id.recommend_gridview);
		recommendAdapter = new RecommendGoodsAdapter(this);
		recommendGrid.setAdapter(recommendAdapter);
		shareText = (TextView) findViewById(R.id.share_txt);
		pintuanLayout = findViewById(R.id.pintuan_ll);
		if (passBean != null) {
			// 加载图片
			ImageLoader.getInstance().displayImage(passBean.getMainImg(), goodImage, App.getInstance().getBitmapOptions());
			goodName.setText(passBean.getTitle());
			// The price shows as a large integer part and a smaller fraction. For example, "12.50"
			// becomes "12" and ".50", while "12.0" shows only "12" because the fraction "0" hides
			// the second view.
			String pString = DecimalUtil.formatTwoDecimals(passBean.getTotalFee() + "");
			if (pString.contains(".")) {
				String[] bea = pString.split("\\.");
				// split always returns at least one element here, and because pString contains
				// '.', index 1 exists except when nothing follows the dot.
				if (bea != null && bea.length > 0) {
					String t = bea[0];
					String d = bea[1];
					goodPrice.setText(t);
					if (d.equals("0")) {
						goodPriceAfter.setVisibility(View.GONE);
					} else {
						goodPriceAfter.setVisibility(View.VISIBLE);
						goodPriceAfter.setText("." + d);
					}
				}
			} else {
				// With no decimal point, the whole string goes into the main price view.
				goodPrice.setText(pString);
				goodPriceAfter.setVisibility(View.GONE);
			}
		}
		shareText.setOnClickListener(new ShareClickListener(PinTuanProgressActivity.this));
		pintuanLayout.setOnClickListener(new DetailNavigateClickListener(PinTuanProgressActivity.this));
		loadRecommendGoods();
	}

	final void loadOrderDetail() {
		if (passBean == null)
			return;
		// Concatenating with an empty string turns the order number into text for the request.
		String orderNo = passBean.getOrderNo() + "";
		ApiClient.getInstance().getOrderNoList(orderNo, new PinTuanStatusCallback(PinTuanProgressActivity.this));
	}

	/**
	 * Centers the avatar grid, giving each avatar 53dp. Worked example: a 1080px-wide screen at
	 * density 3 gives perWidth 159 and num 6. Four members then get a 636px grid with 4 columns;
	 * nine members get 954px with 6 columns, so the grid wraps to a second row.
	 */
	private void updateMembers(List<OtherPintuanInfroBean> listBeans) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 屏幕宽度
		int perWidth = DensityUtil.dp2px(PinTuanProgressActivity.this, 53);// 每个头像的宽度
		int num = screenWidth / perWidth;// 每排可以容纳的份数
		int length = listBeans.size();
		// The grid is at most num columns wide, so a short list is not stretched across the
		// screen.
		if (length <= num) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(perWidth * length, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = DensityUtil.dp2px(PinTuanProgressActivity.this, 20);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			memberGrid.setNumColumns(listBeans.size());
			memberGrid.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(perWidth * num, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = DensityUtil.dp2px(PinTuanProgressActivity.this, 20);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			memberGrid.setNumColumns(num);
			memberGrid.setLayoutParams(params);
		}
	}

	// 加载广告
	private void loadAdGoods() {
		// This request and loadRecommendGoods differ only in the first argument and the callback
		// that receives the result.
		ApiClient.getInstance().getRecommend("185", "1", "20", new RecommendListCallBack(PinTuanProgressActivity.this));
	}

	// 加载推荐商品
	private void loadRecommendGoods() {
		ApiClient.getInstance().getRecommend("243", "1", "20", new RecObjectCallBack(PinTuanProgressActivity.this));
	}

	/**
	 * mayFinish is passed through unchanged to GroupInfoCallBack.
	 */
	void refreshOrderStatus(boolean mayFinish) {
		if (passBean == null)
			return;
		String orderNo = passBean.getOrderNo() + "";
		ApiClient.getInstance().selectGetDiyItem(orderNo, new GroupInfoCallBack(PinTuanProgressActivity.this, mayFinish));
	}

	/**
	 * finishFirst is likewise handed through unchanged to GroupStatusCallBack.
	 */
	void loadGroupStatus(String groupId, boolean finishFirst) {
		ApiClient.getInstance().openDiyOpenUsers(groupId, new GroupStatusCallBack(PinTuanProgressActivity.this, finishFirst));
	}

	void requestOtherGroups(String itemId) {
		ApiClient.getInstance().openDiyTime(itemId, new ProgressCallback(PinTuanProgressActivity.this));
	}

	@SuppressLint("SimpleDateFormat")
	void startCountdown(String startTimeStr, String endTimeStr) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			long startL = simpleDateFormat.parse(endTimeStr).getTime();
			long nowL = simpleDateFormat.parse(startTimeStr).getTime();
			long differ = startL - nowL;
			long diff = differ / 1000;// 相差的秒数
			if (diff >= 0) {
				int diffInt = (int) diff;
				int hours = diffInt / 3600;
				int minues = (diffInt % 3600) / 60;
				int seconds = (diffInt % 3600) % 60;
				// 设置并启动倒计时
				countDownView.setTime(hours, minues, seconds);
				countDownView.start();
			} else {
				countDownView.setTime(0, 0, 0);
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}

	// 解析团员列表，第一位为团长
	void showOtherGroups(String response) {
		Gson gson = new Gson();
		try {
			// The list type comes from OtherPintuanListType. Any parse or display exception is
			// caught below, so bad JSON leaves the views unchanged.
			List<OtherPintuanInfroBean> listBeans = gson.fromJson(response, new OtherPintuanListType(PinTuanProgressActivity.this).getType());
			// An empty or null list changes nothing. This guard also keeps updateMembers from
			// sizing the grid with zero columns.
			if (listBeans != null && listBeans.size() > 0) {
				OtherPintuanInfroBean bossBean = listBeans.get(0);
				ImageLoader.getInstance().displayImage(bossBean.getUserImg(), leaderHeadImage, App.getInstance().getThumbnailOptions());
				leaderNameText.setText("团长[" + bossBean.getUsernick() + "]");
				openTimeText.setText(startTime + " 开团");
				updateMembers(listBeans);
				memberAdapter.setItems(listBeans);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initTitleBar(View parent, ImageView backIv, TextView centerTv, ImageView rightIv, TextView rightTv, View rightBoxLayout) {
		// Only the center title is set; the other title-bar views keep their defaults.
		centerTv.setText("拼团");
	}

	/**
	 * 分享窗
	 * 
	 * @param mActivity
	 */
	void showShareDialog(Activity mActivity) {
		try {
			// The SSO handlers are registered again on every call, even when the cached dialog is
			// reused.
			initShareSdk();
			// 第一次初始化的时候shareDialog为空
			if (shareDialog == null) {
				final View shareView = LayoutInflater.from(mActivity).inflate(R.layout.pintuandity_share_layout, null);
				// Each platform's pair of options stays visible only when its preference is
				// exactly "1"; the options are decided once, when the dialog is built.
				if (!PrefUtil.getStringOrEmpty("WeiXinShare").equals("1")) {
					shareView.findViewById(R.id.wechat_friend_ll).setVisibility(View.GONE);
					shareView.findViewById(R.id.wechat_circle_ll).setVisibility(View.GONE);
				}
				if (!PrefUtil.getStringOrEmpty("QQShare").equals("1")) {
					shareView.findViewById(R.id.qq_friend_ll).setVisibility(View.GONE);
					shareView.findViewById(R.id.qq_zone_ll).setVisibility(View.GONE);
				}
				// 微信好友
				shareView.findViewById(R.id.wechat_friend_ll).setOnClickListener(new WechatFriendShareClickListener(PinTuanProgressActivity.this));
				// 微信朋友圈
				shareView.findViewById(R.id.wechat_circle_ll).setOnClickListener(new WechatCircleShareClickListener(PinTuanProgressActivity.this));
				// QQ好友
				shareView.findViewById(R.id.qq_friend_ll).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before sharing. shareDialog is already assigned
						// by the time any click can happen.
						shareDialog.dismiss();
						shareToPlatform(2, SHARE_MEDIA.QQ);
					}
				});
				// QQ空间
				shareView.findViewById(R.id.qq_zone_ll).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareDialog.dismiss();
						shareToPlatform(4, SHARE_MEDIA.QZONE);
					}
				});
				// 取消
				shareView.findViewById(R.id.share_cancle).setOnClickListener(new DismissShareClickListener(PinTuanProgressActivity.this));
				shareDialog = new Dialog(mActivity, R.style.dialog_untran);
				shareDialog.setContentView(shareView);
				Window window = shareDialog.getWindow();
				WindowManager.LayoutParams wl = window.getAttributes();
				// Shown as a bottom sheet 180dp high, as wide as the stored screen width, with a
				// transparent background.
				window.setGravity(Gravity.BOTTOM);

				Rect frame = new Rect();
				//获取window的可见区域
				window.getDecorView().getWindowVisibleDisplayFrame(frame);
				wl.height = DensityUtil.dp2px(mActivity, 180);
				wl.width = PrefUtil.getScreenWidth();
				window.setWindowAnimations(R.style.AnimationDialog);
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setAttributes(wl);

			}
			shareDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * type selects the content class: 0 is a WeChat friend, 1 is WeChat Moments, 2 is a QQ friend
	 * and 4 is QZone. Any other value sets no new content, but postShare still runs with mMedia.
	 */
	void shareToPlatform(int type, SHARE_MEDIA mMedia) {
		// 商品id
		int itemId = 0;
		if (passBean != null) {
			itemId = passBean.getItemId();
		}
		// Uses "&" when the link already has a query and "?" otherwise. For example, itemId 12
		// turns a link without a query into
		// "<link>?ItemId=12&ctiemid=<ctItemId>&userid=<App.userId>".
		if (shareUrl.indexOf("?") != -1) {
			shareUrl = shareUrl + "&ItemId=" + itemId + "&ctiemid=" + ctItemId + "&userid=" + App.userId;
		} else {
			shareUrl = shareUrl + "?ItemId=" + itemId + "&ctiemid=" + ctItemId + "&userid=" + App.userId;
		}
		String pengshareTitle="";
		//分享Url
		String url = shareUrl;
		//分享图像
		String visitUrl="";
		//分享内容描述
		String shareContent = "乐淘商城-便宜有好货,诚邀您淘好货!";
		//分享标题
		if(passBean!=null){
			// For example, a fee of 19.9 gives the title "[19.9元拼团]" followed by the product
			// title.
			pengshareTitle="["+passBean.getTotalFee()+"元拼团]"+passBean.getTitle();
			visitUrl=passBean.getMainImg();
		}else{
			pengshareTitle="乐淘商城";
		}
		
		// 朋友圈
		if (type == 1) {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent(shareContent);
			circleMedia.setTitle(pengshareTitle);
			circleMedia.setTargetUrl(url);
			// Each branch uses the product image URL when one exists, and otherwise falls back to
			// the bundled logo bitmap.
			if(TextUtils.isEmpty(visitUrl)){
				Bitmap bmp = BitmapFactory.decodeResource(PinTuanProgressActivity.this.getResources(), R.drawable.logo);
				circleMedia.setShareImage(new UMImage(PinTuanProgressActivity.this,bmp));
			}else if(!TextUtils.isEmpty(visitUrl)){
				circleMedia.setShareImage(new UMImage(PinTuanProgressActivity.this,visitUrl));
			}
			socialService.setShareMedia(circleMedia);
		} else if (type == 0) {
			// 微信好友
			WeiXinShareContent weixinShare = new WeiXinShareContent();
			weixinShare.setShareContent(shareContent);
			weixinShare.setTitle(pengshareTitle);
			weixinShare.setTargetUrl(url);
			if(TextUtils.isEmpty(visitUrl)){
				Bitmap bmp = BitmapFactory.decodeResource(PinTuanProgressActivity.this.getResources(), R.drawable.logo);
				weixinShare.setShareImage(new UMImage(PinTuanProgressActivity.this,bmp));
			}else if(!TextUtils.isEmpty(visitUrl)){
				weixinShare.setShareImage(new UMImage(PinTuanProgressActivity.this,visitUrl));
			}
			socialService.setShareMedia(weixinShare);
		} else if (type == 4) {
			// QQ空间
			QZoneShareContent qzoneMedia = new QZoneShareContent();
			qzoneMedia.setShareContent(shareContent);
			qzoneMedia.setTargetUrl(url);
			qzoneMedia.setTitle(pengshareTitle);
			if(TextUtils.isEmpty(visitUrl)){
				Bitmap bmp = BitmapFactory.decodeResource(PinTuanProgressActivity.this.getResources(), R.drawable.logo);
				qzoneMedia.setShareImage(new UMImage(PinTuanProgressActivity.this,bmp));
			}else if(!TextUtils.isEmpty(visitUrl)){
				qzoneMedia.setShareImage(new UMImage(PinTuanProgressActivity.this,visitUrl));
			}
			socialService.setShareMedia(qzoneMedia);
		} else if (type == 2) {
			// QQ好友
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent(shareContent);
			qqShareContent.setTargetUrl(url);
			qqShareContent.setTitle(pengshareTitle);
			if(TextUtils.isEmpty(visitUrl)){
				Bitmap bmp = BitmapFactory.decodeResource(PinTuanProgressActivity.this.getResources(), R.drawable.logo);
				qqShareContent.setShareImage(new UMImage(PinTuanProgressActivity.this,bmp));
			}else if(!TextUtils.isEmpty(visitUrl)){
				qqShareContent.setShareImage(new UMImage(PinTuanProgressActivity.this,visitUrl));
			}
			socialService.setShareMedia(qqShareContent);
		}
		// 分享回调
		socialService.postShare(PinTuanProgressActivity.this, mMedia, new EmptySnsPostListener(PinTuanProgressActivity.this));
	}

	/**
	 * Initialized when the activity object is constructed, so it exists before initData runs.
	 */
	private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * Registers QQ, QZone and two WeChat handlers using the ids and secrets held in App.
	 */
	private void initShareSdk() {
		String qqId = App.qqAppId;
		String qqKey = App.qqAppSecret;
		String weixinId = App.wxAppId;
		String weixinSecret = App.wxAppSecret;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqId, qqKey);
		qqSsoHandler.addToSocialSDK();

		// 添加QQ空间的SsoHandler
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqId, qqKey);
		qZoneSsoHandler.addToSocialSDK();

		// 微信好友平台
		UMWXHandler wxHandler = new UMWXHandler(this, weixinId, weixinSecret);
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);
		// 微信朋友圈平台
		UMWXHandler wxCircleHandler = new UMWXHandler(this, weixinId, weixinSecret);
		// setToCircle marks this second WeChat handler as the Moments target, which keeps it
		// separate from the friend handler above.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.addToSocialSDK();
	}
}
