/*
 * Screen showing the user's recruiting earnings: balance, level badge, daily and total income,
 * counts for three recruit tiers, a goods recommendation list and a bottom share sheet.
 * onCreateView inflates the layout, and initViews binds views, wires click listeners and issues
 * the network loads. Their callback classes in this package write results straight back into the
 * package-private fields here. Sharing goes from showShareDialog through per-platform click
 * listeners to postShare and the social service. A successful post flips shared, which
 * IncomeCallBack also reads to decide whether the recommendation section is shown. onResume can
 * rerun initViews to refresh the whole screen.
 */
package com.zero.shop.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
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
import com.zero.shop.activity.LoginActivity;
import com.zero.shop.activity.MyTudiActivity;
import com.zero.shop.activity.MyTusunActivity;
import com.zero.shop.activity.MyTuzengsunActivity;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.adapter.RaidersAdapter;
import com.zero.shop.adapter.RecommendAdapter;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.App;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.view.MyListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecruitFragment extends Fragment implements View.OnClickListener,
		RecommendAdapter.OnShareListener {

	/**
	 * Kept so onResume can rerun initViews on the same inflated layout.
	 */
	private View rootView;
	/**
	 * Shown or hidden together with myListView by IncomeCallBack and SharePostListener.
	 */
	View distributionView;
	Context context;
	private ImageView withdrawRecordImage;
	PullToRefreshScrollView refreshScrollView;
	/**
	 * Null means no sheet is built. The cancel button, the QR option and the dialog's cancel
	 * listener reset it to null, so the next open rebuilds the sheet.
	 */
	Dialog shareDialog = null;
	TextView moneyText;
	ImageView levelImage;
	TextView todayMoneyText;
	TextView yesterdayMoneyText;
	TextView totalMoneyText;
	TextView tudiCountText;
	TextView tusunCountText;
	TextView zengtusunCountText;

	private RelativeLayout yesterdayLayout;
	private RelativeLayout accumulatedLayout;
	ImageView wayToShoutuImage;
	private View tudiLayout;
	private View tusunLayout;
	private View zengtusunLayout;

	MyListView myListView;
	private MyListView raidersListView;

	RecommendAdapter recommendAdapter;
	RaidersAdapter raidersAdapter;
	/**
	 * Refilled in place by RecommendCallBack3, which clears it and adds the filtered beans.
	 */
	List<RecommendBean> recommendList = new ArrayList<RecommendBean>();
	List<RecommendBean> cachedList = new ArrayList<RecommendBean>();

	LinearLayout titleLayout;
	TextView titleText1;
	TextView titleText2;

	/**
	 * Both values are passed to WebActivity by the how-to button; they start empty, and nothing in
	 * this class assigns them.
	 */
	String shareTitle = "";
	String shareUrl = "";
	/**
	 * Read from the share preference in initViews and set to true by SharePostListener after a
	 * successful post. IncomeCallBack unboxes it, so it must not become null.
	 */
	Boolean shared = false;
	String baseUrl = App.q;
	/**
	 * Set by the withdraw-record click so that the next onResume rebuilds the screen and refetches
	 * its data.
	 */
	private Boolean reloadOnResume = false;

	private View shoutuNowLayout;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		context = getActivity();
		// Inflated against container without attaching, as fragments require; the framework adds
		// the returned view itself.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_shoutu_layout, container, false);
		initViews(rootView);
		return rootView;
	}

	/**
	 * Runs on first creation and again from onResume. Each call re-binds the same views,
	 * re-registers listeners, creates fresh adapters and reissues the income, goods and recommend
	 * requests.
	 */
	private void initViews(View view) {
		/**提现记录**/
		withdrawRecordImage = (ImageView) view.findViewById(R.id.my_withdraw_record_iv);
		withdrawRecordImage.setOnClickListener(this);
		/**立即收徒**/
		shoutuNowLayout = view.findViewById(R.id.shoutu_now_ll);
		shoutuNowLayout.setOnClickListener(this);

		/**昨日收益**/
		yesterdayLayout = (RelativeLayout) view.findViewById(R.id.yest_rel);
		yesterdayLayout.setOnClickListener(this);
		/**累计收益**/
		accumulatedLayout = (RelativeLayout) view.findViewById(R.id.leiji_rel);
		accumulatedLayout.setOnClickListener(this);

		/***当前等级***/
		levelView = view.findViewById(R.id.current_level);

		/**如何收徒**/
		wayToShoutuImage = (ImageView) view.findViewById(R.id.way_to_shoutu_iv);
		wayToShoutuImage.setOnClickListener(this);

		/**我的账户余额**/
		moneyText = (TextView) view.findViewById(R.id.my_money_tv);
		/**用户等级**/
		levelImage = (ImageView) view.findViewById(R.id.level_iv);
		/***今日收益***/
		todayMoneyText = (TextView) view.findViewById(R.id.todaymoney_tv);
		/***昨日收益***/
		yesterdayMoneyText = (TextView) view.findViewById(R.id.yesterday_money_tv);
		/***累计收益***/
		totalMoneyText = (TextView) view.findViewById(R.id.total_money_tv);

		/***徒弟个数***/
		tudiCountText = (TextView) view.findViewById(R.id.my_tudi_tv);
		tudiLayout = view.findViewById(R.id.tudi_ll);
		tudiLayout.setOnClickListener(this);

		/***徒孙子个数***/
		tusunCountText = (TextView) view.findViewById(R.id.my_tusun_tv);
		tusunLayout = view.findViewById(R.id.tusun_ll);
		tusunLayout.setOnClickListener(this);
		/***曾徒孙个数***/
		zengtusunCountText = (TextView) view.findViewById(R.id.my_zengtusun_tv);
		zengtusunLayout = view.findViewById(R.id.zengtusun_ll);
		zengtusunLayout.setOnClickListener(this);

		myListView = (MyListView) view.findViewById(R.id.my_listview);

		raidersListView = (MyListView) view.findViewById(R.id.raiders_listview);

		// Read before the income request is issued, because IncomeCallBack combines it with total
		// earnings.
		shared = PrefUtil.getBoolean2("share");

		refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.ptr_scrollview);
		refreshScrollView.setFocusable(true);
		refreshScrollView.setFocusableInTouchMode(true);
		refreshScrollView.requestFocus();
		// A pull-down goes to RecruitRefreshListener, which reloads income and both goods lists
		// but not loadRecommends.
		refreshScrollView.setOnRefreshListener(new RecruitRefreshListener(this));

		/***加载收徒赚钱***/
		loadIncome();
		// loadIncome and these loads are sent before recommendAdapter and distributionView are
		// assigned below. Their callbacks dereference both fields, so responses must not be
		// handled before initViews returns.
		loadHotGoods();
		loadNewGoods();
		// 收徒赚钱
		recommendAdapter = new RecommendAdapter(context);
		myListView.setAdapter(recommendAdapter);
		recommendAdapter.setOnShareListener(this);
		raidersAdapter = new RaidersAdapter(context);
		raidersListView.setAdapter(raidersAdapter);

		// 如果不分享，则不展示收徒赚钱等信息
		distributionView = view.findViewById(R.id.distribution);
		loadRecommends();
	}
	/**
	 * Requests the image at App.q followed by the current user id and passes the result to
	 * ShareImageListener.
	 */
	private void loadShareImage() {
		String imgUrl = App.q + App.currentUserId;
		ImageLoader.getInstance().loadImage(imgUrl, new ShareImageListener(this));
	}

	/**
	 * Writes bitmap as a PNG into a fixed folder on external storage, creating the folder and
	 * replacing any file of the same name. The path is returned even when the write fails, in
	 * which case only a stack trace is printed. PNG is lossless, so the quality argument 100 has
	 * no effect.
	 */
	public String saveBitmap(Bitmap bitmap, String fileName) {
		String basePath = Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg/WeiXin";
		File baseDir = new File(basePath);
		if (!baseDir.exists()) {
			baseDir.mkdirs();
		}

		File file = new File(basePath, fileName);
		if(file.exists()){
			file.delete();
		}
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getPath();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_withdraw_record_iv:// 提现记录
			// Set before the login check, so the screen reloads on return whichever branch runs.
			reloadOnResume = true;
			// 去提现
			if (App.isLogin) {
				loadAccountInfo();
			} else {
				startActivity(new Intent(context,
						LoginActivity.class));
			}

			break;
		case R.id.tudi_ll:// 徒弟列表
			Intent intent1 = new Intent(getActivity(), MyTudiActivity.class);
			startActivity(intent1);
			break;
		case R.id.tusun_ll:// 徒孙列表
			Intent intent2 = new Intent(getActivity(), MyTusunActivity.class);
			startActivity(intent2);
			break;
		case R.id.zengtusun_ll:// 曾徒孙列表
			Intent intent3 = new Intent(getActivity(), MyTuzengsunActivity.class);
			startActivity(intent3);
			break;
		case R.id.shoutu_now_ll:// 立即收徒
			logEvent("ShoutuFragment", "onclick", "shoutu_now_tv", "立即收徒");
			// A null item makes postShare fall back to the App-level default share item, title and
			// image.
			showShareDialog(getActivity(), null);
			break;
		case R.id.way_to_shoutu_iv:
			Intent intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("url", shareUrl);
			intent.putExtra("title", shareTitle);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * loadRecommends, loadHotGoods, loadNewGoods and loadShareGoods all call getRecommend with "1"
	 * and "20". They differ only in the first argument and in the callback that receives the
	 * result.
	 */
	private void loadRecommends() {
		ApiClient.getInstance().getRecommend("202", "1", "20",
				new RecruitInfoCallBack(this));
	}

	private void loadAccountInfo() {
		ApiClient.getInstance().getExchangeUrl(
				new ExchangeUrlCallBack(this));
	}

	@SuppressWarnings("deprecation")
	private void showShareDialog(final Activity context, final RecommendGoodDetailBean item) {
		// Any exception while building or showing the sheet is printed, and the sheet then does
		// not appear.
		try {

			// Handlers are registered on every call, even when the cached dialog is reused.
			registerSocialHandlers();
			// The sheet is built only while shareDialog is null, and the listeners capture item
			// now. Reopening a still-cached sheet through onShare therefore keeps the item it was
			// built with.
			if (shareDialog == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				View contentView = inflater.inflate(R.layout.custom_share_layout, null);
				// 根据配置来显示分享图标
				String weixinShare = PrefUtil.getStringOrEmpty("WeiXinShare");
				// Platform rows are hidden unless their preference is exactly "1"; both WeChat
				// rows, and likewise both QQ rows, are hidden or shown together.
				if (!weixinShare.equals("1")) {
					contentView.findViewById(R.id.wechat_friend_ll).setVisibility(View.GONE);
					contentView.findViewById(R.id.wechat_circle_ll).setVisibility(View.GONE);
				}
				String qqShare = PrefUtil.getStringOrEmpty("QQShare");
				if (!qqShare.equals("1")) {
					contentView.findViewById(R.id.qq_friend_ll).setVisibility(View.GONE);
					contentView.findViewById(R.id.qq_zone_ll).setVisibility(View.GONE);
				}
				titleLayout = (LinearLayout) contentView.findViewById(R.id.title_ll);
				titleText1 = (TextView) contentView.findViewById(R.id.title1);
				titleText2 = (TextView) contentView.findViewById(R.id.title2);

				// The share-goods request is reissued each time the sheet is built, not on every
				// show.
				loadShareGoods();
				// 微信好友
				contentView.findViewById(R.id.wechat_friend_ll)
						.setOnClickListener(new WechatFriendClickListener(this, item));

				contentView.findViewById(R.id.wechat_circle_ll)
						.setOnClickListener(new WechatCircleClickListener(this, item));
				contentView.findViewById(R.id.qq_friend_ll)
						.setOnClickListener(new QqFriendClickListener(this, item));
				contentView.findViewById(R.id.sms_ll).setOnClickListener(
						new SmsClickListener(this, item));
				contentView.findViewById(R.id.qq_zone_ll).setOnClickListener(
						new QzoneClickListener(this, item));
				contentView.findViewById(R.id.two_code_ll).setOnClickListener(new TwoCodeClickListener(this));

				contentView.findViewById(R.id.share_cancle).setOnClickListener(
						new DismissClickListener(this));
				shareDialog = new Dialog(context, R.style.dialog_untran);
				// Cancelling the dialog also clears the field, so a cancelled sheet is rebuilt on
				// the next open.
				shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						shareDialog = null;
					}
				});
				shareDialog.setContentView(contentView);
				Window dlgWindow = shareDialog.getWindow();
				WindowManager.LayoutParams layoutParams = dlgWindow
						.getAttributes();
				// Docks the sheet at the bottom, with a fixed height of 280 dp converted to pixels
				// and the stored screen width.
				dlgWindow.setGravity(Gravity.BOTTOM);
				Rect rect = new Rect();
				dlgWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
				layoutParams.height = DensityUtil.dip2px(context, 280.0F);
				layoutParams.width = PrefUtil.getScreenWidth();
				dlgWindow.setWindowAnimations(R.style.AnimationDialog);
				dlgWindow.setBackgroundDrawableResource(android.R.color.transparent);
				dlgWindow.setAttributes(layoutParams);
			}
			shareDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册友盟分享平台
	 */
	private void registerSocialHandlers() {
		// 添加QQ平台
		String appId = App.qqAppId;
		String appKey = App.qqAppSecret;
		// QQ and QZone use the same app id and key pair.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(),
				appId, appKey);

		qqSsoHandler.addToSocialSDK();

		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(getActivity(),
				appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
		// 微信
		String appIdWechat = App.wxAppId;
		String appSecretWechat = App.wxAppSecret;
		UMWXHandler wxHandler = new UMWXHandler(getActivity(),
				appIdWechat, appSecretWechat);
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);

		// 朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(),
				appIdWechat, appSecretWechat);
		// This second WeChat handler is flagged for Moments before being added, while the first
		// stays on chats; both use the same credentials.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.addToSocialSDK();

	}

	// 分享到社交平台
	final void postShare(int type, SHARE_MEDIA platform, RecommendGoodDetailBean item) {
		// type picks the content class: 0 WeChat chat, 1 WeChat Moments, 2 QQ, 4 QZone. Any other
		// value skips setShareMedia and goes straight to the post call.
		String url;
		String title;
		String imageUrl;
		// The text before + 2 is already a String, so 2 is appended as text. For example, item id
		// 123 and user id 45 give ?ItemId=123&Cid=2&userid=45 after the base URL and page path.
		if(item == null){
			url = App.shareBaseUrl
					+ App.sharePagePath
					+ "?ItemId="
					+ App.shareItemId + "&Cid="
					+ 2+"&userid="+App.currentUserId;
			title = App.shareTitle;
			imageUrl = App.shareImageUrl;
		}else{
			url = App.shareBaseUrl
					+ App.sharePagePath
					+ "?ItemId="
					+ item.getItemId() + "&Cid="
					+ 2+"&userid="+App.currentUserId;
			title = item.getTitle();
			imageUrl = item.getMainImg();
		}

		if (type == 1) {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("乐享商城-便宜有好货,诚邀您淘好货!");
			// 设置朋友圈title
			circleMedia.setTitle(title);
			circleMedia.setTargetUrl(url);
			// An empty or null imageUrl falls back to the bundled logo bitmap; otherwise the image
			// is referenced by URL. Each branch below repeats this choice.
			if (TextUtils.isEmpty(imageUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				UMImage image = new UMImage(context, bitmap);
				circleMedia.setShareImage(image);
			} else if (!TextUtils.isEmpty(imageUrl)){
				UMImage image = new UMImage(context, imageUrl);
				circleMedia.setShareImage(image);
			}
			socialService.setShareMedia(circleMedia);
		} else if (type == 0) {
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent("乐享商城-便宜有好货,诚邀您淘好货!");
			weixinContent.setTitle(title);
			weixinContent.setTargetUrl(url);
			if (TextUtils.isEmpty(imageUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				UMImage image = new UMImage(context, bitmap);
				weixinContent.setShareImage(image);
			} else if (!TextUtils.isEmpty(imageUrl)){
				UMImage image = new UMImage(context, imageUrl);
				weixinContent.setShareImage(image);
			}
			socialService.setShareMedia(weixinContent);

		} else if (type == 4) {
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setShareContent("乐享商城-便宜有好货,诚邀您淘好货!");
			qzone.setTitle(title);
			qzone.setTargetUrl(url);
			if (TextUtils.isEmpty(imageUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				UMImage image = new UMImage(context, bitmap);
				qzone.setShareImage(image);
			} else if (!TextUtils.isEmpty(imageUrl)){
				UMImage image = new UMImage(context, imageUrl);
				qzone.setShareImage(image);
			}
			socialService.setShareMedia(qzone);
		} else if (type == 2) {
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent("乐享商城-便宜有好货,诚邀您淘好货!");
			qqShareContent.setTargetUrl(url);
			qqShareContent.setTitle(title);
			if (TextUtils.isEmpty(imageUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				UMImage image = new UMImage(context, bitmap);
				qqShareContent.setShareImage(image);
			} else if (!TextUtils.isEmpty(imageUrl)){
				UMImage image = new UMImage(context, imageUrl);
				qqShareContent.setShareImage(image);
			}
			socialService.setShareMedia(qqShareContent);
		}

		// 执行分享
		socialService.postShare(context, platform, new SharePostListener(this));

	}

	private View levelView;

	/**
	 * 加载账户收益信息
	 */
	public void loadIncome() {
		ApiClient.getInstance().getApprenticePage(new IncomeCallBack(this));
	}

	final void loadHotGoods() {
		ApiClient.getInstance().getRecommend("16", "1", "20",
				new RecommendCallBack3(this));
	}

	final void loadNewGoods() {
		ApiClient.getInstance().getRecommend("21", "1", "20",
				new NewGoodsCallBack(this));
	}

	/**
	 * 加载分享内容
	 */
	private void loadShareGoods() {
		ApiClient.getInstance().getRecommend("169", "1", "20",
				new ShareGoodsCallBack(this));
	}

	@Override
	public void onShare(RecommendGoodDetailBean item) {
		showShareDialog(getActivity(), item);

	}

	private String blankPadding = "                                            ";

	/**
	 * A single social service instance; postShare sets the media on it before each post.
	 */
	private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	public void logEvent(String page , String catalog , String areaId ,
						 String cname){
		// Each event carries the app's version name alongside the four given values.
		ApiClient.getInstance().insertStatistics(page, catalog, areaId, cname,
				getVersionName(context), new StatisticsCallBack(this));

	}


	/**
	 * Reads versionName for this app's own package. On NameNotFoundException it prints the trace
	 * and returns the initial empty string.
	 */
	public static String getVersionName(Context context) {
	    // 获取packagemanager的实例
	    PackageManager packageManager = context.getPackageManager();
	    PackageInfo packInfo;
	    String version = "";
	    int code = 0;
	    try {
	        packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
	        version = packInfo.versionName;
	        code= packInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return version;
	}


	@Override
	public void onResume() {
		super.onResume();
		// reloadOnResume takes precedence; the shoutushuaxin preference is checked only otherwise.
		// The preference is reset to false once it triggers a rebuild, so that refresh happens
		// once.
		if(reloadOnResume){
			initViews(rootView);
			reloadOnResume = false;
		} else {
			Boolean refreshShoutu = PrefUtil.getBoolean2("shoutushuaxin");
			// 判断是否要刷新页面数据
			if(refreshShoutu){
				initViews(rootView);
				PrefUtil.saveBoolean("shoutushuaxin",false);
			}
		}
		// Analytics page timing opens here and closes in onPause under the same page name.
		MobclickAgent.onPageStart("ShoutuFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShoutuFragment");
	}

}
