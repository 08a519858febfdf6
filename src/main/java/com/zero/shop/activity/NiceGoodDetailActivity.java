/*
 * Shows one product's detail screen: an image carousel with a dot indicator, price and stock text,
 * an HTML description, three switchable info tabs, a spec-choosing dialog and a share dialog.
 * onCreate only shows a loading overlay and queues an idle handler. getYVelocity binds the views
 * and registers NetReceiver last. Each connectivity broadcast that finds a live network then fires
 * six server requests, whose callbacks receive the results. showGoodDetail turns a GoodDetailBean
 * into text, web content and the imageViews and dotStates lists that ImagePagerAdapter and
 * IndicatorAdapter read. The buy path returns early while goodDetail is null, collect and share
 * fall back to recId, and both dialogs are inflated on first use and then reused.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.google.gson.Gson;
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
import com.zero.shop.adapter.BuyRecordAdapter;
import com.zero.shop.adapter.ColorAdapter;
import com.zero.shop.adapter.NeedKnowAdapter;
import com.zero.shop.adapter.RecommendAdapter2;
import com.zero.shop.adapter.SizeAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.CartJson;
import com.zero.shop.bean.ColorBean;
import com.zero.shop.bean.GoodDetailBean;
import com.zero.shop.bean.ReceiveBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.SizeBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.NetworkUtil;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.SlideBackActivity;
import com.zero.shop.view.MyGridView;
import com.zero.shop.view.MyListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick method dispatches, by view id, every view that
 * getYVelocity registers with this activity as its listener.
 */
public class NiceGoodDetailActivity extends SlideBackActivity implements
		View.OnClickListener {
	/**
	 * Stays null until the first showShareDialog call builds it; later calls only show the same
	 * instance again.
	 */
	Dialog shareDialog = null;
	TextView confirmText;
	/**
	 * Comes from the "recid" intent extra and defaults to 0. It is the item id sent by
	 * loadGoodDetail and loadComments, and the fallback id for collecting and sharing while
	 * goodDetail is null.
	 */
	private int recId;
	private ViewPager imagePager;
	/**
	 * The qq_ll click passes webUrl and webTitle to WebActivity as its "url" and "title" extras.
	 */
	String webUrl;
	String webTitle;
	/**
	 * Opened in WebActivity only when it contains "http"; the title comes from activityText.
	 */
	String activityUrl;
	String extraInfo;
	/**
	 * Tab ids consumed by switchTab; any other value falls through to the default case and changes
	 * nothing.
	 */
	private static final int DETAIL_TAB = 1;
	private static final int COMMENT_TAB = 2;
	private static final int RECORD_TAB = 3;
	private TextView goodNameText;
	private TextView postMoneyText;
	private TextView mallPriceText;
	TextView rewardMoneyText;// 返利金额
	private TextView saleNumberText;
	private TextView leftNumberText;
	private TextView buyNowText;
	TextView brandText;
	TextView noNameText;
	private TextView nowPriceText; // 现价
	private View chooseScaleLayout;
	private GridView bottomGrid;
	/**
	 * Holds one ImageView per product image. showGoodDetail clears and rebuilds it, and
	 * ImagePagerAdapter cycles through it by index.
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	IndicatorAdapter dotAdapter;
	private String[] itemImages;
	/**
	 * Runs parallel to imageViews: 1 marks the highlighted dot and 0 a plain one. IndicatorAdapter
	 * reads its length and values.
	 */
	int[] dotStates;
	private View qqLayout;
	private View loadingLayout;
	private View shareLayout;
	private View collectLayout;
	private View detailLayout;
	private View commentLayout;
	private View recordLayout;
	private View detailLine;
	private View commentLine;
	private View recordLine;
	private View commentFrame;
	private View recordFrame;
	private View commissionShareLayout;
	private ScrollView contentScroll;
	private ImageView backImage;
	ImageView backToTopImage;
	RelativeLayout activityLayout;
	ImageView activityImage;
	TextView activityText;
	ImageView collectImage;
	TextView chooseText;
	ImageView chooseImage;
	private ImageView goodImage;// 规格选择框
	TextView goodPriceText;
	TextView storeNumberText;
	TextView haveChooseText;
	MyGridView sizeGrid;
	ColorAdapter colorAdapter;
	SizeAdapter sizeAdapter;
	TextView numberText;
	private TextView chooseIncreaseText;
	private TextView chooseDecreaseText;
	private MyGridView colorGrid;
	private MyGridView recommendGrid;
	private WebView desWebView;
	private MyListView needKnowList;
	NeedKnowAdapter needKnowAdapter;
	MyListView recordList;
	View noRecordLayout;
	private TextView historyNumberText;
	RecommendAdapter2 recommendAdapter;
	BuyRecordAdapter recordAdapter;
	/**
	 * While this is null, showChooseDialog returns without showing anything, and collectGoods and
	 * shareToPlatform use recId instead of the item id.
	 */
	GoodDetailBean goodDetail;
	List<RecommendBean> recommendList = new ArrayList<RecommendBean>();
	CartJson cartJson = new CartJson();
	ColorBean selectedColor;
	SizeBean selectedSize;
	/**
	 * Quantity in the spec dialog starts at 1.
	 */
	int quantity = 1;
	List<ReceiveBean> receiveList = new ArrayList<ReceiveBean>();
	double totalPrice;
	/**
	 * The receiver and its filter are registered at the end of getYVelocity and unregistered in
	 * onDestroy.
	 */
	NetReceiver netReceiver = new NetReceiver();
	IntentFilter intentFilter = new IntentFilter();
	LinearLayout titleLayout;
	TextView shareTitle1;
	TextView shareTitle2;

	/**
	 * Shared social service; shareToPlatform sets the content on it before each postShare.
	 */
	private UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Only the layout, recId and the loading overlay are set up here. The remaining setup waits
	 * for NiceGoodDetailIdleHandler, which the main looper calls once its message queue is idle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nice_good_detail_activity_layout);
		recId = getIntent().getIntExtra("recid", 0);
		loadingLayout = findViewById(R.id.loading_ll);
		loadingLayout.setVisibility(View.VISIBLE);
		// Queued on this thread's own looper queue, so it runs on the UI thread after the pending
		// layout and draw messages.
		Looper.myQueue().addIdleHandler(new NiceGoodDetailIdleHandler(this));
	}

	/**
	 * Binds every view and adapter that the rest of the class touches, wires the click listeners
	 * and configures the description WebView. It must therefore run before showGoodDetail, onClick
	 * or the receiver use any of these fields.
	 */
	final void getYVelocity() {
		backToTopImage = (ImageView) findViewById(R.id.back_to_top_iv);
		backToTopImage.setOnClickListener(this);

		contentScroll = (ScrollView) findViewById(R.id.content_sv);
		// ScrollTouchListener gets the activity so it can reach backToTopImage and the scroll
		// view.
		contentScroll.setOnTouchListener(new ScrollTouchListener(this));
		goodNameText = (TextView) findViewById(R.id.good_name_tv);
		nowPriceText = (TextView) findViewById(R.id.now_price_tv);
		mallPriceText = (TextView) findViewById(R.id.mall_price_tv);
		saleNumberText = (TextView) findViewById(R.id.slae_number_tv);
		leftNumberText = (TextView) findViewById(R.id.left_number_tv);
		postMoneyText = (TextView) findViewById(R.id.post_money_tv);
		brandText = (TextView) findViewById(R.id.pinpai_tv);
		rewardMoneyText = (TextView) findViewById(R.id.reward_money_tv);
		noNameText = (TextView) findViewById(R.id.no_name_tv);
		qqLayout = findViewById(R.id.qq_ll);
		qqLayout.setOnClickListener(this);
		collectLayout = findViewById(R.id.collect_ll);
		collectImage = (ImageView) findViewById(R.id.collect_iv);

		collectLayout.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.back_iv);
		backImage.setOnClickListener(this);
		buyNowText = (TextView) findViewById(R.id.buy_now_tv);
		buyNowText.setOnClickListener(this);
		shareLayout = findViewById(R.id.share_ll);
		shareLayout.setOnClickListener(this);
		imagePager = (ViewPager) findViewById(R.id.images_vp);
		bottomGrid = (GridView) findViewById(R.id.bottom_grid);
		chooseScaleLayout = findViewById(R.id.choose_scale_rl);
		chooseScaleLayout.setOnClickListener(this);
		chooseText = (TextView) findViewById(R.id.choose_tv);
		chooseImage = (ImageView) findViewById(R.id.choose_iv);
		detailLayout = findViewById(R.id.detail_rl);
		detailLine = findViewById(R.id.horizental_line_1);
		commentLayout = findViewById(R.id.comment_rl);
		commentLine = findViewById(R.id.horizental_line_2);
		recordLayout = findViewById(R.id.record_rl);
		recordLine = findViewById(R.id.horizental_line_3);
		commentFrame = findViewById(R.id.comment_fl);
		needKnowList = (MyListView) findViewById(R.id.need_know_lv);
		needKnowAdapter = new NeedKnowAdapter(this);
		needKnowList.setAdapter(needKnowAdapter);
		recordFrame = findViewById(R.id.record_fl);
		recordList = (MyListView) findViewById(R.id.record_lv);
		noRecordLayout = findViewById(R.id.no_record_ll);
		detailLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
		historyNumberText = (TextView) findViewById(R.id.history_number_tv);
		// The history count is always hidden on this screen.
		historyNumberText.setVisibility(View.GONE);

		recordAdapter = new BuyRecordAdapter(this);
		recordList.setAdapter(recordAdapter);
		recommendGrid = (MyGridView) findViewById(R.id.recommend_gridview);
		recommendAdapter = new RecommendAdapter2(this);
		recommendGrid.setAdapter(recommendAdapter);
		desWebView = (WebView) findViewById(R.id.des_web_wv);
		// The WebView is configured here, before showGoodDetail loads any HTML into it.
		setupWebView(desWebView);
		activityLayout = (RelativeLayout) findViewById(R.id.huodong_rl);
		activityLayout.setOnClickListener(this);
		activityImage = (ImageView) findViewById(R.id.huodong_iv);
		activityText = (TextView) findViewById(R.id.huodong_tv);
		// This literal is the value of ConnectivityManager.CONNECTIVITY_ACTION, which NetReceiver
		// compares against.
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Registered after every view and adapter exists, so the loads it triggers can reach them.
		// The connectivity broadcast is sticky, so the last one can be delivered right after
		// registration; NetReceiver is the only place in this class that starts the six main
		// loads.
		registerReceiver(netReceiver, intentFilter);

		// tuiguang
		commissionShareLayout = findViewById(R.id.commission_share_ll);
		commissionShareLayout.setOnClickListener(this);
	}

	/**
	 * Requests the "163" list with the arguments "1" and "20"; RecommendTagCallback receives the
	 * result.
	 */
	private void loadCategoryData() {
		ApiClient.getInstance().getRecommend("163", "1", "20",
				new RecommendTagCallback(this));
	}

	/**
	 * Enables JavaScript, file access, plugins, app cache and multiple windows, and sets UTF-8 as
	 * the default encoding for the description HTML. WebLinkClient handles page navigation.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(WebView wv) {
		wv.getSettings().setAllowFileAccess(true);
		wv.getSettings().setPluginState(WebSettings.PluginState.ON);
		wv.getSettings().setAppCacheEnabled(true);
		wv.getSettings().setSupportMultipleWindows(true);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setDefaultTextEncodingName("UTF-8");
		wv.setWebViewClient(new WebLinkClient(this));
		// Any exception from the zoom setup is swallowed, so the single-column layout below is
		// applied in every case.
		try {
			wv.getSettings().setBuiltInZoomControls(false);
			// Only below API 14 does the code fall back to the reflection-based hiding of the zoom
			// buttons.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			} else {
				setZoomControlGone(wv);
			}

		} catch (Exception e) {
		}
		wv.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	/**
	 * Puts a new ZoomButtonsController, with its zoom controls set to GONE, into WebView's private
	 * mZoomButtonsController field. If the field does not exist, getDeclaredField throws, and the
	 * outer catch only prints the error.
	 */
	public void setZoomControlGone(View view) {
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
			// Needed because the field is private; without it, set() throws
			// IllegalAccessException.
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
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

	/**
	 * Fetches the order list with the arguments "1", "20" and "3" plus the item id as a string;
	 * ReceiveListCallback handles the response.
	 */
	private void loadComments() {
		ApiClient.getInstance().getOrderListSuccess("1", "20", "3",
				recId + "", new ReceiveListCallback(this));
	}

	/**
	 * Requests the "17" list for RecommendGridCallback.
	 */
	private void loadLikeGoods() {
		ApiClient.getInstance().getRecommend("17", "1", "20",
				new RecommendGridCallback(this));
	}

	/**
	 * Despite its name, this only requests the "168" list for NiceGoodRecommendCallback;
	 * NetReceiver calls it along with the other loads.
	 */
	public void releaseVelocityTracker() {
		ApiClient.getInstance().getRecommend("168", "1", "20",
				new NiceGoodRecommendCallback(this));
	}

	/**
	 * Fetches the item by recId; NiceGoodDetailCallback receives the response.
	 */
	private void loadGoodDetail() {
		ApiClient.getInstance().getItem(recId + "",
				new NiceGoodDetailCallback(this));
	}

	/**
	 * 加载推荐商品
	 */
	private void loadRecommendGoods() {
		// Requests the "257" list for NiceGoodRecObjectCallback.
		ApiClient.getInstance().getRecommend("257", "1", "20",
				new NiceGoodRecObjectCallback(this));
	}

	/**
	 * Fills the main screen from one GoodDetailBean and rebuilds the carousel. It can run again on
	 * each reconnect, so it clears imageViews and replaces dotStates and both adapters each time.
	 */
	void showGoodDetail(GoodDetailBean good, Gson gson) {
		// The icon switches to collected only when the flag is 1. No branch here resets it, so the
		// icon already shown stays for any other value.
		if (good.getIsCollect() == 1) {
			collectImage.setImageResource(R.drawable.icon_have_collect_v_1_2);
		}
		postMoneyText.setText("免运费");
		goodNameText.setText(good.getTitle());
		// The price is turned into a string by concatenation before formatting. The sale price is
		// shown without a currency sign, while the market price below gets "￥".
		String price = DecimalUtil.formatTwoDecimals("" + good.getSalePrice());
		nowPriceText.setText(price);
		String mall = DecimalUtil.formatTwoDecimals("" + good.getMarketPrice());
		mallPriceText.setText("￥" + mall);
		saleNumberText.setText(good.getSellNums() + "件");
		leftNumberText.setText(good.getStock() + "件");

		try {
			// The style prefix removes the body margin and limits each image to the view's width
			// as its own block, so wide description images do not overflow the single-column
			// WebView.
			String data = "<style type=\"text/css\">body{margin:0 0 0 0;}img{max-width:100%;display:block;}</style>";
			data += good.getItemDesc();
			// The MIME string carries the charset because loadData is given a null encoding;
			// exceptions are only printed, which leaves the rest of the screen to fill.
			desWebView.loadData(data, "text/html;" + "charset=UTF-8", null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Example with three image URLs: three FIT_XY ImageViews are created and dotStates becomes
		// {1, 0, 0}, so the first dot starts highlighted.
		if (good.getItemImgs().length > 0) {
			itemImages = good.getItemImgs();
			imageViews.clear();
			dotStates = new int[itemImages.length];
			for (int i = 0; i < itemImages.length; i++) {
				ImageView view = new ImageView(this);
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				view.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				ImageLoader.getInstance().displayImage(itemImages[i], view,
						App.getInstance().getPagerImageOptions());
				imageViews.add(view);
				if (i == 0) {
					dotStates[0] = 1;
				} else {
					dotStates[i] = 0;
				}
			}
			ImagePagerAdapter adapter = new ImagePagerAdapter();
			imagePager.setAdapter(adapter);
			dotAdapter = new IndicatorAdapter();
			// One grid column per image. The grid width is 15dp per dot, so three images give a
			// 45dp by 15dp strip, centred 15dp above the bottom of the parent.
			bottomGrid.setNumColumns(imageViews.size());
			bottomGrid.setAdapter(dotAdapter);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					DensityUtil.dp2px(this, imageViews.size() * 15),
					DensityUtil.dp2px(this, 15));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.bottomMargin = DensityUtil.dp2px(this, 15);
			bottomGrid.setLayoutParams(params);
		} else {
			// With no images, the pager keeps no adapter and shows the error background instead.
			imagePager.setBackgroundResource(R.drawable.image_error);
		}
		// Set in both branches, so the listener exists even when the pager has no adapter.
		imagePager.setOnPageChangeListener(new NiceGoodDetailPageListener(this));

		// Hiding the loading overlay is the last step, after the text, web content and carousel
		// are in place.
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qq_ll:
			Intent intent2 = new Intent(NiceGoodDetailActivity.this,
					WebActivity.class);
			intent2.putExtra("url", webUrl);
			intent2.putExtra("title", webTitle);
			startActivity(intent2);
			break;
		// Jumps to the top and hides the button; ScrollTouchListener handles it from then on.
		case R.id.back_to_top_iv:
			contentScroll.fullScroll(ScrollView.FOCUS_UP);
			if (backToTopImage.getVisibility() == View.VISIBLE) {
				backToTopImage.setVisibility(View.GONE);
			}
			break;
		case R.id.choose_scale_rl:
			showChooseDialog();
			break;
		// The activity link opens only when the URL contains "http"; the title sent is the trimmed
		// banner text.
		case R.id.huodong_rl:
			if (activityUrl.indexOf("http") != -1) {
				Intent intent = new Intent(NiceGoodDetailActivity.this,
						WebActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("url", activityUrl);
				intent.putExtra("title", activityText.getText().toString()
						.trim());
				startActivity(intent);
			}
			break;
		case R.id.detail_rl:
			switchTab(DETAIL_TAB);
			break;
		case R.id.comment_rl:
			switchTab(COMMENT_TAB);
			break;
		case R.id.record_rl:
			switchTab(RECORD_TAB);
			break;
		// overridePendingTransition is called right after finish so that the exit uses the left-in
		// and right-out slide.
		case R.id.back_iv:
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
			break;
		// Logs the tap, then opens the same spec dialog as the choose_scale row; the purchase
		// itself starts from the dialog's confirm button.
		case R.id.buy_now_tv:
			recordEvent("NiceGoodDetailActivity", "onclick", "buy_now_tv",
					"立即购买");
			showChooseDialog();
			break;
		// Both share entries open the same dialog; only the logged event target differs.
		case R.id.share_ll:
			recordEvent("NiceGoodDetailActivity", "onclick", "share_ll", "分享");
			showShareDialog(NiceGoodDetailActivity.this);
			break;
		case R.id.commission_share_ll:
			recordEvent("NiceGoodDetailActivity", "onclick",
					"commission_share_ll", "分享");
			showShareDialog(NiceGoodDetailActivity.this);
			break;
		case R.id.collect_ll:
			recordEvent("NiceGoodDetailActivity", "onclick", "collect_ll", "收藏");
			collectGoods();
			break;
		default:
			break;
		}
	}

	/**
	 * Built on the first successful showChooseDialog call and shown again afterwards; views such
	 * as numberText and haveChooseText are only bound once this happens.
	 */
	Dialog chooseDialog;

	private void showChooseDialog() {
		// The dialog and its views are built once and reused. Colour data is therefore read from
		// goodDetail only on the first open, which waits until the detail has loaded.
		if (goodDetail == null) {
			return;
		}
		if (chooseDialog == null) {
			View layout = LayoutInflater.from(this).inflate(
					R.layout.dialog_choose_scale_layout, null);
			// NiceGoodDetailDismissListener handles the close icon; DialogCancelListener, set
			// further down, handles back-press and outside-touch cancels.
			ImageView cancel = (ImageView) layout.findViewById(R.id.cancel_iv);
			cancel.setOnClickListener(new NiceGoodDetailDismissListener(this));
			goodPriceText = (TextView) layout
					.findViewById(R.id.good_price_tv);
			storeNumberText = (TextView) layout
					.findViewById(R.id.store_number_tv);
			goodImage = (ImageView) layout.findViewById(R.id.good_image_iv);
			confirmText = (TextView) layout.findViewById(R.id.confirm_tv);
			haveChooseText = (TextView) layout
					.findViewById(R.id.have_choose_tv);
			chooseIncreaseText = (TextView) layout
					.findViewById(R.id.choose_jia);
			chooseDecreaseText = (TextView) layout
					.findViewById(R.id.choose_jian);
			chooseIncreaseText.setOnClickListener(new NiceGoodIncreaseListener(
					this));
			chooseDecreaseText.setOnClickListener(new NiceGoodDecreaseListener(
					this));
			numberText = (TextView) layout.findViewById(R.id.number_tv);
			sizeGrid = (MyGridView) layout.findViewById(R.id.color_grid);
			colorGrid = (MyGridView) layout.findViewById(R.id.scale_grid);
			// The layout ids are crossed: sizeGrid is color_grid and colorGrid is scale_grid.
			sizeAdapter = new SizeAdapter(this);
			colorAdapter = new ColorAdapter(this);
			if (goodDetail != null) {
				ImageLoader.getInstance().displayImage(
						goodDetail.getMainImg(), goodImage,
						App.getInstance().getGoodImageOptions());
				confirmText.setOnClickListener(new NiceGoodBuyClickListener(
						this));
				Gson gson = new Gson();
				// itemColor holds JSON that Gson turns into ColorBean objects through
				// ColorListTypeToken2. A null or empty list leaves the colour grid without an
				// adapter, but the confirm listener is already attached.
				List<ColorBean> colorList = gson.fromJson(
						goodDetail.getItemColor(),
						new ColorListTypeToken2(this).getType());
				if (colorList != null && colorList.size() > 0) {
					colorAdapter.setColors(colorList);
					// The first colour is preselected, so the dialog opens with a valid choice
					// instead of none.
					colorAdapter.setSelection(0, true);
					colorGrid.setAdapter(colorAdapter);
					colorGrid
					.setOnItemClickListener(new NiceGoodDetailItemClickListener(
								this));
					// ColorSelectListener gets the same Gson instance to parse data tied to the
					// selected colour.
					colorAdapter
					.setListener(new ColorSelectListener(this, gson));
				}
			}

			chooseDialog = new Dialog(this, R.style.dialog_untran);
			chooseDialog.setContentView(layout);
			chooseDialog
					.setOnCancelListener(new DialogCancelListener(this));

			// Slides up from the bottom at full screen width, using PrefUtil's stored width, on a
			// transparent background.
			Window window = chooseDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);

			Rect frame = new Rect();
			window.getDecorView().getWindowVisibleDisplayFrame(frame);

			lp.width = PrefUtil.getScreenWidth();
			window.setWindowAnimations(R.style.AnimationDialog);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setAttributes(lp);
		}
		// Runs on every call, including the first build, so the dialog keeps its earlier selection
		// and quantity.
		chooseDialog.show();
	}

	/**
	 * Sends the item id, or recId before the detail arrives, with App.userId; CollectCallback
	 * handles the response, and the icon is not changed here.
	 */
	private void collectGoods() {
		int cid = 0;
		if (goodDetail != null) {
			cid = goodDetail.getItemId();
		} else {
			cid = recId;
		}
		ApiClient.getInstance().addCollect(App.userId, cid + "",
				new CollectCallback(this));
	}

	/**
	 * Each case shows its own panel and hides the other two. The underline and enabled flags
	 * change only when that tab's line is GONE, so tapping the active tab again does nothing more,
	 * and the active tab's row is disabled.
	 */
	private void switchTab(int tab) {
		switch (tab) {
		case DETAIL_TAB:
			desWebView.setVisibility(View.VISIBLE);
			commentFrame.setVisibility(View.GONE);
			recordFrame.setVisibility(View.GONE);
			if (detailLine.getVisibility() == View.GONE) {
				detailLine.setVisibility(View.VISIBLE);
				commentLine.setVisibility(View.GONE);
				recordLine.setVisibility(View.GONE);
				detailLayout.setEnabled(false);
				commentLayout.setEnabled(true);
				recordLayout.setEnabled(true);
			}

			break;
		case COMMENT_TAB:
			commentFrame.setVisibility(View.VISIBLE);
			desWebView.setVisibility(View.GONE);
			recordFrame.setVisibility(View.GONE);
			if (commentLine.getVisibility() == View.GONE) {
				commentLine.setVisibility(View.VISIBLE);
				detailLine.setVisibility(View.GONE);
				recordLine.setVisibility(View.GONE);
				commentLayout.setEnabled(false);
				detailLayout.setEnabled(true);
				recordLayout.setEnabled(true);
			}
			// The "211" list is requested only while recommendList is still empty, so repeated
			// visits to this tab do not re-request once that list has items.
			if (recommendList.size() == 0) {
				loadNeedKnow();
			}
			break;
		case RECORD_TAB:
			recordFrame.setVisibility(View.VISIBLE);
			commentFrame.setVisibility(View.GONE);
			desWebView.setVisibility(View.GONE);
			if (recordLine.getVisibility() == View.GONE) {
				recordLine.setVisibility(View.VISIBLE);
				detailLine.setVisibility(View.GONE);
				commentLine.setVisibility(View.GONE);
				recordLayout.setEnabled(false);
				commentLayout.setEnabled(true);
				detailLayout.setEnabled(true);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Requests the "211" list for GoodsListCallback.
	 */
	private void loadNeedKnow() {
		ApiClient.getInstance().getRecommend("211", "1", "20",
				new GoodsListCallback(this));
	}

	/**
	 * The share SDK handlers are registered on every call, but the dialog itself is built only
	 * once. The "WeiXinShare" and "QQShare" prefs are therefore read only at first build: a row
	 * hidden then stays hidden for this activity's life. Any exception is printed, and no dialog
	 * appears.
	 */
	private void showShareDialog(Activity activity) {
		try {
			registerShareHandlers();

			if (shareDialog == null) {
				View layout = LayoutInflater.from(activity).inflate(
						R.layout.commodity_share_layout, null);
				// Each platform's rows appear only when its pref is exactly "1"; a missing pref
				// reads as empty and hides them.
				if (!PrefUtil.getStringOrEmpty("WeiXinShare").equals("1")) {
					View diable1 = layout
							.findViewById(R.id.wechat_friend_ll);
					diable1.setVisibility(View.GONE);
					View diable2 = layout
							.findViewById(R.id.wechat_circle_ll);
					diable2.setVisibility(View.GONE);
				}
				if (!PrefUtil.getStringOrEmpty("QQShare").equals("1")) {
					View diable3 = layout.findViewById(R.id.qq_friend_ll);
					diable3.setVisibility(View.GONE);
					View diable4 = layout.findViewById(R.id.qq_zone_ll);
					diable4.setVisibility(View.GONE);
				}
				titleLayout = (LinearLayout) layout
						.findViewById(R.id.title_ll);
				shareTitle1 = (TextView) layout.findViewById(R.id.title1);
				shareTitle2 = (TextView) layout.findViewById(R.id.title2);
				// The title request starts only when the layout is first built, after shareTitle1
				// and shareTitle2 are bound.
				loadShareTitles();
				layout.findViewById(R.id.wechat_friend_ll)
						.setOnClickListener(
								new WechatFriendShareListener2(this));
				layout.findViewById(R.id.wechat_circle_ll)
						.setOnClickListener(new WechatCircleShareListener(this));
				layout.findViewById(R.id.qq_friend_ll).setOnClickListener(
						new QqShareListener2(this));
				layout.findViewById(R.id.sms_ll).setOnClickListener(
						new SmsShareListener3(this));
				layout.findViewById(R.id.qq_zone_ll)
						.setOnClickListener(new QzoneShareListener3(this));
				layout.findViewById(R.id.two_code_ll)
						.setOnClickListener(new QrCodeShareListener2(this));
				layout.findViewById(R.id.share_cancle).setOnClickListener(
						new DismissDialogListener(this));

				shareDialog = new Dialog(activity, R.style.dialog_untran);
				shareDialog.setContentView(layout);

				Window window = shareDialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				window.setGravity(Gravity.BOTTOM);

				Rect frame = new Rect();
				window.getDecorView().getWindowVisibleDisplayFrame(frame);

				// Fixed at 335dp tall and full screen width.
				lp.height = DensityUtil.dp2px(activity, 335);
				lp.width = PrefUtil.getScreenWidth();
				window.setWindowAnimations(R.style.AnimationDialog);
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setAttributes(lp);
			}
			shareDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Requests the "235" list for RecommendTitleCallback.
	 */
	private void loadShareTitles() {
		ApiClient.getInstance().getRecommend("235", "1", "20",
				new RecommendTitleCallback(this));
	}

	/**
	 * QQ and Qzone share one app id and key, and the two WeChat handlers share one id and secret.
	 * The second WeChat handler is switched to Moments with setToCircle(true), and neither shows
	 * the image-compression toast.
	 */
	private void registerShareHandlers() {
		String appId = App.qqAppId;
		String appKey = App.qqAppSecret;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
				NiceGoodDetailActivity.this, appId, appKey);
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				NiceGoodDetailActivity.this, appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
		String appId2 = App.wxAppId;
		String appSecret2 = App.wxAppSecret;
		UMWXHandler wxHandler = new UMWXHandler(NiceGoodDetailActivity.this,
				appId2, appSecret2);
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);
		UMWXHandler wxCircleHandler = new UMWXHandler(
				NiceGoodDetailActivity.this, appId2, appSecret2);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * flag picks the content type: 0 for WeChat, 1 for Moments, 2 for QQ and 4 for Qzone. medium
	 * is passed to postShare separately, so the two must match. For any other flag, no content is
	 * set here, and the service keeps whatever media it held before.
	 */
	void shareToPlatform(int flag, SHARE_MEDIA medium) {
		int cid = 0;
		if (goodDetail != null) {
			cid = goodDetail.getItemId();
		} else {
			cid = recId;
		}
		// Example: with item id 123 and userId u1, the URL is shareBaseUrl plus sharePagePath
		// followed by "?ItemId=123&Cid=5&userid=u1".
		String shareUrl = App.shareBaseUrl + App.sharePagePath + "?ItemId=" + cid
				+ "&Cid=5" + "&userid=" + App.userId;
		String shareText = "";
		String shareImage = "";
		if (goodDetail != null) {
			shareText = goodDetail.getTitle();
			shareImage = goodDetail.getMainImg();
		} else {
			// Without a loaded detail, the title is the fixed shop name and the image stays empty,
			// so each branch below falls back to the logo bitmap.
			shareText = "乐购小铺";
		}
		if (flag == 1) {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("乐购小铺-便宜有好货,诚邀您淘好货!");
			circleMedia.setTitle(shareText);
			circleMedia.setTargetUrl(shareUrl);
			// A non-empty main image URL is shared as is; otherwise the bundled logo is decoded
			// and shared instead.
			if (TextUtils.isEmpty(shareImage)) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				UMImage image = new UMImage(this, bmp);
				circleMedia.setShareImage(image);
			} else if (!TextUtils.isEmpty(shareImage)) {
				UMImage image = new UMImage(this, shareImage);
				circleMedia.setShareImage(image);
			}
			shareService.setShareMedia(circleMedia);
		} else if (flag == 0) {
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent("乐购小铺-便宜有好货,诚邀您淘好货!");
			weixinContent.setTitle(shareText);
			weixinContent.setTargetUrl(shareUrl);
			if (TextUtils.isEmpty(shareImage)) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				UMImage image = new UMImage(this, bmp);
				weixinContent.setShareImage(image);
			} else if (!TextUtils.isEmpty(shareImage)) {
				UMImage image = new UMImage(this, shareImage);
				weixinContent.setShareImage(image);
			}
			shareService.setShareMedia(weixinContent);
		} else if (flag == 4) {
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setShareContent("乐购小铺-便宜有好货,诚邀您淘好货!");
			qzone.setTargetUrl(shareUrl);
			qzone.setTitle(shareText);
			if (TextUtils.isEmpty(shareImage)) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				UMImage image = new UMImage(this, bmp);
				qzone.setShareImage(image);
			} else if (!TextUtils.isEmpty(shareImage)) {
				UMImage image = new UMImage(this, shareImage);
				qzone.setShareImage(image);
			}
			shareService.setShareMedia(qzone);
		} else if (flag == 2) {
			QQShareContent qqshareContent = new QQShareContent();
			qqshareContent.setShareContent("乐购小铺-便宜有好货,诚邀您淘好货!");
			qqshareContent.setTargetUrl(shareUrl);
			qqshareContent.setTitle(shareText);
			if (TextUtils.isEmpty(shareImage)) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				UMImage image = new UMImage(this, bmp);
				qqshareContent.setShareImage(image);
			} else if (!TextUtils.isEmpty(shareImage)) {
				UMImage image = new UMImage(this, shareImage);
				qqshareContent.setShareImage(image);
			}
			shareService.setShareMedia(qqshareContent);
		}
		// ShareResultListener receives the outcome for whichever medium was posted.
		shareService.postShare(this, medium, new ShareResultListener(this));
	}

	/**
	 * Every logged click carries the app's version name, taken from getAppVersion.
	 */
	public void recordEvent(String screenpage, String eventAction,
			String eventTarget, String eventLabel) {
		ApiClient.getInstance().insertStatistics(screenpage, eventAction,
				eventTarget, eventLabel, getAppVersion(this),
				new LogResponseCallback(this));
	}

	/**
	 * Returns the package's versionName. If the package manager cannot find this package, the
	 * error is printed and an empty string is returned.
	 */
	public static String getAppVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		String version = "";
		int code = 0;
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version = info.versionName;
			code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics session and page timer; onPause ends both with the same page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("NiceGoodDetailActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("NiceGoodDetailActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in getYVelocity, so connectivity broadcasts stop
		// reaching this destroyed activity.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
		}
	}

	/**
	 * Draws one dot per dotStates entry, with ad_point for 1 and ad_point1 for 0. It needs
	 * dotStates to be set first, which showGoodDetail does before it creates this adapter. Views
	 * are created fresh on each call and convertView is not reused.
	 */
	class IndicatorAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dotStates.length;
		}

		@Override
		public Object getItem(int position) {
			return dotStates[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view = new ImageView(NiceGoodDetailActivity.this);
			if (dotStates[position] == 1) {
				view.setImageResource(R.drawable.ad_point);
			} else if (dotStates[position] == 0) {
				view.setImageResource(R.drawable.ad_point1);
			}
			return view;
		}
	}

	/**
	 * Each time connectivity changes to a live network, this repeats all six loads, so detail,
	 * recommendations and records refresh after every reconnect. Dialogs that were already built
	 * keep their earlier data.
	 */
	public class NetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				boolean isConnected = NetworkUtil.isNetworkAvailable(context);
				if (isConnected) {
					loadGoodDetail();
					loadLikeGoods();
					loadCategoryData();
					loadComments();
					releaseVelocityTracker();
					loadRecommendGoods();
				}
			}
		}
	}

	/**
	 * Reports Integer.MAX_VALUE pages so swiping never reaches an end, and maps each page index
	 * onto imageViews with a modulo.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		public ImagePagerAdapter() {
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Left empty so that the few shared ImageViews stay alive; instantiateItem detaches them
		 * before reusing one.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Example: with three images, position 7 gives 7 % 3 = 1, the second image.
			int newposition = position % imageViews.size();
			if (newposition < 0) {
				newposition = newposition + imageViews.size();
			}
			ImageView view = imageViews.get(newposition);
			ViewParent vp = view.getParent();
			// The same ImageView serves many positions and may still be attached to the container.
			// Adding a view that already has a parent throws IllegalStateException, so it is
			// removed first.
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}
			container.addView(view);
			return view;
		}
	}
}
