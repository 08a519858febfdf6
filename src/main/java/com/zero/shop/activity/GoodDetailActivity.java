/*
 * Shows one shop item, identified by the "recid" intent extra. onCreate shows a loading dialog and
 * calls getYVelocity, which binds every view and adapter and then starts the item and list
 * requests through ApiClient. Each request gets a callback object holding this activity, and
 * fillDetail turns a parsed GoodDetailBean into text, a web description and an image pager with a
 * dot indicator. The buy, choose, collect and share paths read the shared detail field. The spec
 * and share dialogs are built on first use and then reused, and Umeng analytics brackets onResume
 * and onPause.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.zero.shop.adapter.CommentAdapter;
import com.zero.shop.adapter.HorizontalRecommendAdapter;
import com.zero.shop.adapter.SizeAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.CartJson;
import com.zero.shop.bean.ColorBean;
import com.zero.shop.bean.ComentBean;
import com.zero.shop.bean.GoodDetailBean;
import com.zero.shop.bean.ReceiveBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.SizeBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.SlideBackActivity;
import com.zero.shop.view.MyGridView;
import com.zero.shop.view.MyListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends SlideBackActivity implements View.OnClickListener {
	/**
	 * Tab codes passed to switchTab; each one selects whether the description web view, the
	 * comment frame or the record frame is visible.
	 */
	private static final int TAB_DETAIL = 1;
	private static final int TAB_COMMENT = 2;
	private static final int TAB_RECORD = 3;
	/**
	 * Item id from the "recid" extra, or 0 when the extra is absent; it is sent as a string in the
	 * item, paging and appraisal requests.
	 */
	private int recId;
	private GridView bottomGrid;

	private ViewPager imagesVp;
	/**
	 * Pager pages, one ImageView per entry of itemImgs; fillDetail appends them and
	 * ImagePagerAdapter hands them out by position.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	private TextView goodNameTv, saleMoneyTv, oldMoneyTv, haveSoldTv, leftGoodNumberTv;
	private TextView postagePriceTv, buyProgressTv;
	private ProgressBar purchaseProgressPb;
	/**
	 * Parallel to imageViews: 1 draws ad_point and 0 draws ad_point1. For three images, fillDetail
	 * starts it as [1, 0, 0].
	 */
	int[] pointStates;// 底部标记状态
	DotIndicatorAdapter pointAdapter;

	private View chooseScaleRl;
	ImageView chooseIv;
	private MyGridView horizontalGrid;
	HorizontalRecommendAdapter horizontalAdapter;
	List<RecommendBean> recommends = new ArrayList<RecommendBean>();
	TextView chooseTv;
	String selectedText;
	private ImageView backIv;
	private TextView shareTv;

	private TextView buyNowTv;
	ImageView collectIv;
	private ScrollView contentSv;

	private View detailRl, line1, commentRl, line2, recordRl, line3;
	private View commentFl, recordFl;
	MyListView commentLv;

	private MyGridView colorGrid;
	MyGridView sizeGrid;
	ColorAdapter colorAdapter;
	SizeAdapter sizeAdapter;

	private String[] itemImgs;
	/**
	 * Parsed item read by collectGood, showChooseScaleDialog and shareToPlatform. It is
	 * package-private, and fillDetail only reads its own parameter of the same name, so that
	 * method does not set this field.
	 */
	GoodDetailBean detail;
	private WebView desWebWv;

	/**
	 * Umeng social service; shareToPlatform sets share media on it and posts through it.
	 */
	private UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Lazily built dialog, null until its first show; after that the same instance is reused.
	 */
	Dialog chooseDialog;
	TextView goodPriceTv;
	TextView storeNumberTv;
	TextView haveChooseTv;
	private ImageView goodImageIv;
	TextView confirmTv;
	Dialog shareDialog = null;
	TextView shareTitle1, shareTitle2;
	LinearLayout titleLl;
	RelativeLayout huodongRl;
	ImageView huodongIv;
	TextView huodongTv;
	List<ReceiveBean> receives = new ArrayList<ReceiveBean>();
	MyListView recordLv;
	CommentAdapter commentAdapter;
	BuyRecordAdapter recordAdapter;
	private TextView historyNumberTv;
	String pageUrl, huodongUrl;
	ImageView backToTopIv;
	List<ComentBean> comments = new ArrayList<ComentBean>();
	View noCommentLl, noRecordLl;
	int pageNo = 1;
	CartJson cartJson = new CartJson();

	ColorBean colorBean;
	SizeBean sizeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before getYVelocity looks up views, and the loading dialog is
		// shown before any request starts.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_detail_activity_layout);
		recId = getIntent().getIntExtra("recid", 0);
		LoadingDialog.show(this, "加载中..");
		getYVelocity();
	}

	/**
	 * Binds all views, listeners and adapters, then starts the network requests last, so every
	 * view and adapter already exists when the requests go out.
	 */
	private void getYVelocity() {
		backToTopIv = (ImageView) findViewById(R.id.back_to_top_iv);
		backToTopIv.setOnClickListener(this);
		contentSv = (ScrollView) findViewById(R.id.content_sv);
		// Touches on the scroll view go to GoodDetailScrollListener, which is given this activity.
		contentSv.setOnTouchListener(new GoodDetailScrollListener(this));
		collectIv = (ImageView) findViewById(R.id.collect_iv);
		collectIv.setOnClickListener(this);
		backIv = (ImageView) findViewById(R.id.back_iv);
		backIv.setOnClickListener(this);
		buyNowTv = (TextView) findViewById(R.id.buy_now_tv);
		buyNowTv.setOnClickListener(this);
		shareTv = (TextView) findViewById(R.id.share_tv);
		shareTv.setOnClickListener(this);
		goodNameTv = (TextView) findViewById(R.id.good_name_tv);
		saleMoneyTv = (TextView) findViewById(R.id.slae_money_tv);
		oldMoneyTv = (TextView) findViewById(R.id.old_money_tv);
		haveSoldTv = (TextView) findViewById(R.id.have_sold_tv);
		leftGoodNumberTv = (TextView) findViewById(R.id.left_good_number_tv);
		postagePriceTv = (TextView) findViewById(R.id.translate_price_tv);
		buyProgressTv = (TextView) findViewById(R.id.buy_progress_tv);
		purchaseProgressPb = (ProgressBar) findViewById(R.id.purchase_progress_pb);
		imagesVp = (ViewPager) findViewById(R.id.images_vp);
		bottomGrid = (GridView) findViewById(R.id.bottom_grid);
		chooseScaleRl = findViewById(R.id.choose_scale_rl);
		chooseScaleRl.setOnClickListener(this);
		chooseTv = (TextView) findViewById(R.id.choose_tv);
		chooseIv = (ImageView) findViewById(R.id.choose_iv);
		horizontalGrid = (MyGridView) findViewById(R.id.horizontal_gridview);
		horizontalAdapter = new HorizontalRecommendAdapter(this);
		horizontalGrid.setAdapter(horizontalAdapter);
		detailRl = findViewById(R.id.detail_rl);
		line1 = findViewById(R.id.horizental_line_1);
		commentRl = findViewById(R.id.comment_rl);
		line2 = findViewById(R.id.horizental_line_2);
		recordRl = findViewById(R.id.record_rl);
		line3 = findViewById(R.id.horizental_line_3);
		commentFl = findViewById(R.id.comment_fl);
		commentLv = (MyListView) findViewById(R.id.comment_lv);
		noCommentLl = findViewById(R.id.no_comment_ll);
		recordFl = findViewById(R.id.record_fl);
		recordLv = (MyListView) findViewById(R.id.record_lv);
		noRecordLl = findViewById(R.id.no_record_ll);
		detailRl.setOnClickListener(this);
		commentRl.setOnClickListener(this);
		recordRl.setOnClickListener(this);
		historyNumberTv = (TextView) findViewById(R.id.history_number_tv);
		// The history count label starts hidden.
		historyNumberTv.setVisibility(View.GONE);
		commentAdapter = new CommentAdapter(this);
		// Both adapters are attached while still empty, so the lists show nothing until data is
		// set on them.
		commentLv.setAdapter(commentAdapter);
		recordAdapter = new BuyRecordAdapter(this);
		recordLv.setAdapter(recordAdapter);

		desWebWv = (WebView) findViewById(R.id.des_web_wv);
		setupWebView(desWebWv);
		huodongRl = (RelativeLayout) findViewById(R.id.huodong_rl);
		huodongRl.setOnClickListener(this);
		huodongIv = (ImageView) findViewById(R.id.huodong_iv);
		huodongTv = (TextView) findViewById(R.id.huodong_tv);
		// loadGoodDetail fetches the item, and the next three calls fetch lists with fixed page
		// arguments. Comments are not requested here but on the first switch to the comment tab.
		loadGoodDetail();
		loadRecords();
		loadRelatedItems();

		releaseVelocityTracker();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(final WebView webview) {
		webview.getSettings().setAllowFileAccess(false);
		webview.getSettings().setPluginState(WebSettings.PluginState.OFF);
		webview.getSettings().setAppCacheEnabled(true);
		webview.getSettings().setSupportMultipleWindows(true);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.getSettings().setDefaultTextEncodingName("UTF-8");
		webview.setWebViewClient(new GoodDetailWebViewClient(this));
		// Built-in zoom is turned off, and below API 14 the zoom buttons are also hidden through
		// reflection. Any exception here is swallowed, so set-up still reaches the layout line
		// below.
		try {
			webview.getSettings().setBuiltInZoomControls(false);
			// 通过反射控制
			if (Build.VERSION.SDK_INT < 14) {
				setZoomControlGone(webview);
			}
		} catch (Exception e) {
		}
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	/**
	 * Replaces the private mZoomButtonsController field of the given WebView with a new controller
	 * whose zoom controls are GONE. A missing field or refused access is printed and ignored,
	 * leaving the view as it was.
	 */
	public void setZoomControlGone(View view) {
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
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
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Requests the paging list with arguments "1", "30", "3" and the item id;
	 * GoodDetailPagingCallback receives the result.
	 */
	private void loadRelatedItems() {
		ApiClient.getInstance().getOrderListSuccess("1", "30", "3", recId + "", new GoodDetailPagingCallback(this));

	}

	/**
	 * Requests the recommend list with arguments "168", "1", "20"; GoodDetailBannerCallback
	 * receives the result. It is the last step of getYVelocity.
	 */
	public void releaseVelocityTracker() {
		ApiClient.getInstance().getRecommend("168", "1", "20", new GoodDetailBannerCallback(this));

	}

	/**
	 * Requests appraisals for this item with a second argument of "0". switchTab calls it only
	 * while comments is empty.
	 */
	private void loadComments() {
		ApiClient.getInstance().getAppraisalList(recId + "", "0", new GoodDetailCommentCallback(this));

	}

	/**
	 * Same recommend request as releaseVelocityTracker, but with "20" as the first argument and
	 * GoodDetailSimilarCallback as the receiver.
	 */
	private void loadRecords() {
		ApiClient.getInstance().getRecommend("20", "1", "20", new GoodDetailSimilarCallback(this));

	}

	/**
	 * Fetches the full item by recId; GoodDetailInfoCallback receives the result.
	 */
	private void loadGoodDetail() {
		ApiClient.getInstance().getItem(recId + "", new GoodDetailInfoCallback(this));
	}

	/**
	 * Writes one parsed item into the header views, the description web view and the image pager.
	 * The collect icon changes only when isCollect is 1. The sale price label is set to "0", the
	 * market price is struck through, and the sale price is shown in the postage label. The
	 * progress value is used both as the percent text and as the ProgressBar level.
	 */
	void fillDetail(GoodDetailBean detail, Gson gson) {
		// 填充界面
		if (detail.getIsCollect() == 1) {
			collectIv.setBackgroundResource(R.drawable.top_collect_success);
		}
		goodNameTv.setText(detail.getTitle());
		saleMoneyTv.setText("0");
		oldMoneyTv.setText("市场价:" + "¥" + detail.getMarketPrice());
		oldMoneyTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		haveSoldTv.setText("已领取:" + detail.getSellNums());
		postagePriceTv.setText("邮费:¥" + detail.getSalePrice() + "元");
		buyProgressTv.setText(detail.getProccess() + "%");
		purchaseProgressPb.setProgress(detail.getProccess());
		int stock = detail.getStock();
		leftGoodNumberTv.setText(stock + "");
		// A zero-margin body style is prepended so the description HTML starts flush with the view
		// edges. If loadData throws, the error is printed and the rest of the screen still fills.
		String streu = "<style type=\"text/css\">body{margin:0 0 0 0;}</style>";
		try {
			desWebWv.loadData(streu + detail.getItemDesc(), "text/html;charset=UTF-8", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		itemImgs = detail.getItemImgs();
		// The state array is sized to the image count before the loop, so pointStates and
		// imageViews line up by index.
		pointStates = new int[itemImgs.length];

		for (int i = 0; i < itemImgs.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			// Each URL loads asynchronously through Universal Image Loader, using the list options
			// from App.
			ImageLoader.getInstance().displayImage(itemImgs[i], imageView, App.getInstance().getListOptions());
			imageViews.add(imageView);
			if (i == 0) {
				pointStates[0] = 1;
			} else {
				pointStates[i] = 0;
			}
		}
		ImagePagerAdapter imageAdapter = new ImagePagerAdapter();
		imagesVp.setAdapter(imageAdapter);

		pointAdapter = new DotIndicatorAdapter();
		// The dot grid gets one column per image and is sized at 15 dp per image by 15 dp, pinned
		// bottom-right with a 3 dp bottom margin and a 15 dp right margin. With four images it is
		// 60 dp wide.
		bottomGrid.setNumColumns(imageViews.size());
		bottomGrid.setAdapter(pointAdapter);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				DensityUtil.dp2px(GoodDetailActivity.this, (imageViews.size() * 15)),
				DensityUtil.dp2px(GoodDetailActivity.this, 15));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.bottomMargin = DensityUtil.dp2px(GoodDetailActivity.this, 3);
		layoutParams.rightMargin = DensityUtil.dp2px(GoodDetailActivity.this, 15);
		bottomGrid.setLayoutParams(layoutParams);
		// Page changes go to GoodDetailPageChangeListener, which is given this activity.
		imagesVp.setOnPageChangeListener(new GoodDetailPageChangeListener(this));
	}

	private void collectGood() {
		// This sends the current user id and the item id. Nothing is sent until detail is set.
		if (null == detail) {
			return;
		}
		ApiClient.getInstance().addCollect(App.userId, detail.getItemId() + "", new GoodDetailCollectCallback(this));

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id, and ids not listed here do nothing. Buy-now and the choose row
		// open the same spec dialog. Share, collect and buy-now each log a statistics event before
		// acting.
		switch (v.getId()) {
		case R.id.back_to_top_iv:
			// Jumps to the top of the content and hides the back-to-top button if it is showing.
			contentSv.fullScroll(ScrollView.FOCUS_UP);
			if (backToTopIv.getVisibility() == View.VISIBLE) {
				backToTopIv.setVisibility(View.GONE);
			}
			break;
		case R.id.share_tv:
			uploadEvent("GoodDetailActivity", "onclick", "share_tv", "分享");
			showShareDialog(this);
			break;
		case R.id.choose_scale_rl:
			showChooseScaleDialog();
			break;
		case R.id.huodong_rl:
			// Opens WebActivity only when huodongUrl contains "http" anywhere, passing the URL and
			// the trimmed label text as the title; otherwise the tap does nothing.
			if (huodongUrl.indexOf("http") != -1) {
				Intent intent = new Intent(GoodDetailActivity.this, WebActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("url", huodongUrl);
				intent.putExtra("title", huodongTv.getText().toString().trim());
				startActivity(intent);
			}
			break;
		case R.id.detail_rl:
			switchTab(TAB_DETAIL);
			break;
		case R.id.comment_rl:
			switchTab(TAB_COMMENT);
			break;
		case R.id.record_rl:
			switchTab(TAB_RECORD);
			break;
		case R.id.back_iv:
			// overridePendingTransition follows finish so the exit uses the left-in and right-out
			// animations.
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
			break;
		case R.id.collect_iv:
			uploadEvent("GoodDetailActivity", "onclick", "collect_iv", "收藏");
			collectGood();
			break;
		case R.id.buy_now_tv:
			uploadEvent("GoodDetailActivity", "onclick", "buy_now_tv", "立即领取");
			showChooseScaleDialog();
			break;
		}

	}

	/**
	 * Pager over the prebuilt imageViews list. instantiateItem adds the view at a position and
	 * returns that same view as the key, isViewFromObject compares by identity, and destroyItem
	 * removes it, so no page views are created here. It uses the older overloads that take the
	 * container as a View.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(imageViews.get(position));
		}

	}

	/**
	 * Draws one dot per pointStates entry and builds a new ImageView on every getView call. State
	 * 1 gets ad_point, 0 gets ad_point1, and any other value leaves the image empty. getItem
	 * returns the boxed state, and ids are positions.
	 */
	class DotIndicatorAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pointStates.length;
		}

		@Override
		public Object getItem(int position) {
			return pointStates[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(GoodDetailActivity.this);

			if (pointStates[position] == 1) {
				imageView.setImageResource(R.drawable.ad_point);
			} else if (pointStates[position] == 0) {
				imageView.setImageResource(R.drawable.ad_point1);
			}
			return imageView;
		}

	}

	private void showChooseScaleDialog() {
		// The dialog is built once and then reused. Its content, the colour list and the listeners
		// reflect the detail that was present on the first call. Until detail has loaded, no
		// dialog is built or shown.
		if (null == detail) {
			return;
		}
		if (null == chooseDialog) {
			View mView = LayoutInflater.from(GoodDetailActivity.this)
					.inflate(R.layout.dialog_choose_scale_layout, null);
			((ImageView) mView.findViewById(R.id.cancel_iv)).setOnClickListener(new SkuDialogDismissListener(this));
			goodPriceTv = (TextView) mView.findViewById(R.id.good_price_tv);
			storeNumberTv = (TextView) mView.findViewById(R.id.store_number_tv);
			haveChooseTv = (TextView) mView.findViewById(R.id.have_choose_tv);
			goodImageIv = (ImageView) mView.findViewById(R.id.good_image_iv);
			confirmTv = (TextView) mView.findViewById(R.id.confirm_tv);
			sizeGrid = (MyGridView) mView.findViewById(R.id.color_grid);
			colorGrid = (MyGridView) mView.findViewById(R.id.scale_grid);
			// The layout ids are crossed: sizeGrid is color_grid and colorGrid is scale_grid.
			// colorAdapter feeds colorGrid with the colours.
			sizeAdapter = new SizeAdapter(this);
			colorAdapter = new ColorAdapter(this);
			if (null != detail) {
				// The dialog price text is fixed to "¥ 0.00" rather than taken from detail.
				goodPriceTv.setText("¥ " + "0.00");
				ImageLoader.getInstance().displayImage(detail.getMainImg(), goodImageIv,
						App.getInstance().getSmallThumbOptions());
				confirmTv.setOnClickListener(new BuyNowClickListener(this));
				Gson gson = new Gson();
				// itemColor holds a JSON array parsed into ColorBean objects. When it parses to
				// null or an empty list, the colour grid gets no adapter or listeners and only the
				// confirm button is wired; otherwise the first colour starts selected.
				List<ColorBean> colors = gson.fromJson(detail.getItemColor(), new ColorListTypeToken(this).getType());
				if (null != colors && colors.size() > 0) {
					colorAdapter.setColors(colors);
					colorAdapter.setSelection(0, true);
					colorGrid.setAdapter(colorAdapter);
					colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
					colorAdapter.setListener(new ColorSelectCallback(this, gson));

				}

			}

			// The dialog is anchored to the bottom, set to the stored screen width, animated with
			// AnimationDialog and given a transparent window background.
			chooseDialog = new Dialog(GoodDetailActivity.this, R.style.dialog_untran);
			chooseDialog.setContentView(mView);
			chooseDialog.setOnCancelListener(new SkuDialogCancelListener(this));
			Window window = chooseDialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			Rect frame = new Rect();
			window.getDecorView().getWindowVisibleDisplayFrame(frame);
			wl.width = PrefUtil.getScreenWidth();
			window.setWindowAnimations(R.style.AnimationDialog);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setAttributes(wl);
		}
		chooseDialog.show();

	}

	/**
	 * Registers the QQ, Qzone and WeChat handlers on every call, then builds the share sheet once
	 * and shows it. The WeChat and QQ rows are hidden unless the stored "WeiXinShare" or "QQShare"
	 * value equals "1", and these flags are read only when the sheet is first built. Any exception
	 * is printed, and the sheet is not shown if the exception comes before show.
	 */
	private void showShareDialog(Activity ctx) {
		try {
			registerShareHandlers();
			if (null == shareDialog) {
				View mView = LayoutInflater.from(ctx).inflate(R.layout.custom_share_layout, null);
				if (!PrefUtil.getStringOrEmpty("WeiXinShare").equals("1")) {
					mView.findViewById(R.id.wechat_friend_ll).setVisibility(View.GONE);
					mView.findViewById(R.id.wechat_circle_ll).setVisibility(View.GONE);
				}
				if (!PrefUtil.getStringOrEmpty("QQShare").equals("1")) {
					mView.findViewById(R.id.qq_friend_ll).setVisibility(View.GONE);
					mView.findViewById(R.id.qq_zone_ll).setVisibility(View.GONE);
				}
				titleLl = (LinearLayout) mView.findViewById(R.id.title_ll);
				shareTitle1 = (TextView) mView.findViewById(R.id.title1);
				shareTitle2 = (TextView) mView.findViewById(R.id.title2);
				// The share title request starts right after the title views are looked up.
				loadShareInfo();

				// Each row gets its own listener object holding this activity, including rows
				// hidden above.
				mView.findViewById(R.id.wechat_friend_ll).setOnClickListener(new WechatFriendShareListener(this));
				mView.findViewById(R.id.wechat_circle_ll).setOnClickListener(new WechatMomentShareListener(this));
				mView.findViewById(R.id.qq_friend_ll).setOnClickListener(new QqShareListener(this));
				mView.findViewById(R.id.sms_ll).setOnClickListener(new SmsShareListener(this));
				mView.findViewById(R.id.qq_zone_ll).setOnClickListener(new QzoneShareListener(this));
				mView.findViewById(R.id.two_code_ll).setOnClickListener(new QrCodeShareListener(this));
				mView.findViewById(R.id.share_cancle).setOnClickListener(new ShareDialogDismissListener(this));
				shareDialog = new Dialog(ctx, R.style.dialog_untran);
				shareDialog.setContentView(mView);
				Window window = shareDialog.getWindow();
				WindowManager.LayoutParams wl = window.getAttributes();
				window.setGravity(Gravity.BOTTOM);
				Rect frame = new Rect();
				window.getDecorView().getWindowVisibleDisplayFrame(frame);
				// The sheet is 280 dp high and as wide as the stored screen width.
				wl.height = DensityUtil.dp2px(ctx, 280);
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
	 * Requests the recommend list with arguments "169", "1", "20"; GoodDetailRecommendCallback
	 * receives the result.
	 */
	private void loadShareInfo() {
		ApiClient.getInstance().getRecommend("169", "1", "20", new GoodDetailRecommendCallback(this));
	}

	/**
	 * Builds handlers from the ids and secrets kept on App and adds each one to the social SDK:
	 * one QQ handler, one Qzone handler and two WeChat handlers. The second WeChat handler is set
	 * with setToCircle(true), and both WeChat handlers have compression toasts turned off.
	 */
	private void registerShareHandlers() {
		String appId = App.qqAppId;
		String appKey = App.qqAppSecret;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
		String weixinAppId = App.wxAppId;
		String weixinAppSecret = App.wxAppSecret;
		UMWXHandler wxHandler = new UMWXHandler(this, weixinAppId, weixinAppSecret);
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);
		UMWXHandler wxCircleHandler = new UMWXHandler(this, weixinAppId, weixinAppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * Sets one kind of share content by platform code and posts it to target. Codes 0, 1, 2 and 4
	 * build WeChat, WeChat circle, QQ and Qzone content. Each uses the same fixed text, the item
	 * title, the link below, and either the main image URL or the bundled logo bitmap when that
	 * URL is empty. Any other code sets no new media but still calls postShare. detail must be
	 * non-null, because its id, title and image are read first.
	 */
	void shareToPlatform(int platform, SHARE_MEDIA target) {
		// The link is built by concatenating App.shareBaseUrl and App.sharePagePath, followed by the item
		// id, a fixed Cid of 2 and the current user id.
		String url = App.shareBaseUrl + App.sharePagePath + "?ItemId=" + detail.getItemId() + "&Cid=2" + "&userid="
				+ App.currentUserId;
		// For item id 57 the link query reads "?ItemId=57&Cid=2&userid=" followed by
		// App.currentUserId.
		String title = detail.getTitle();
		String imgUrl = detail.getMainImg();
		if (platform == 1) {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("星河好物-便宜有好货,诚邀您淘好货!");
			circleMedia.setTitle(title);
			circleMedia.setTargetUrl(url);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
				UMImage image = new UMImage(this, icon);
				circleMedia.setShareImage(image);
			} else if (!TextUtils.isEmpty(imgUrl)) {
				UMImage imageUrl = new UMImage(this, imgUrl);
				circleMedia.setShareImage(imageUrl);
			}
			shareService.setShareMedia(circleMedia);
		} else if (platform == 0) {
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent("星河好物-便宜有好货,诚邀您淘好货!");
			weixinContent.setTitle(title);
			weixinContent.setTargetUrl(url);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
				UMImage image = new UMImage(this, icon);
				weixinContent.setShareImage(image);
			} else if (!TextUtils.isEmpty(imgUrl)) {
				UMImage imageUrl = new UMImage(this, imgUrl);
				weixinContent.setShareImage(imageUrl);
			}
			shareService.setShareMedia(weixinContent);
		} else if (platform == 4) {
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setShareContent("星河好物-便宜有好货,诚邀您淘好货!");
			qzone.setTargetUrl(url);
			qzone.setTitle(title);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
				UMImage image = new UMImage(this, icon);
				qzone.setShareImage(image);
			} else if (!TextUtils.isEmpty(imgUrl)) {
				UMImage imageUrl = new UMImage(this, imgUrl);
				qzone.setShareImage(imageUrl);
			}
			shareService.setShareMedia(qzone);
		} else if (platform == 2) {
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent("星河好物-便宜有好货,诚邀您淘好货!");
			qqShareContent.setTargetUrl(url);
			qqShareContent.setTitle(title);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
				UMImage image = new UMImage(this, icon);
				qqShareContent.setShareImage(image);
			} else if (!TextUtils.isEmpty(imgUrl)) {
				UMImage imageUrl = new UMImage(this, imgUrl);
				qqShareContent.setShareImage(imageUrl);
			}
			shareService.setShareMedia(qqShareContent);
		}
		// GoodDetailShareListener receives the outcome of the post.
		shareService.postShare(this, target, new GoodDetailShareListener(this));
	}

	/**
	 * Shows one content area and hides the other two. When the chosen tab's underline is hidden,
	 * it moves the underline there and disables that tab while enabling the other two. Selecting
	 * the comment tab requests comments only while the comments list is empty, so an empty result
	 * leads to another request on the next visit.
	 */
	private void switchTab(int tab) {
		switch (tab) {
		case TAB_DETAIL:
			desWebWv.setVisibility(View.VISIBLE);
			commentFl.setVisibility(View.GONE);
			recordFl.setVisibility(View.GONE);
			if (line1.getVisibility() == View.GONE) {
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				detailRl.setEnabled(false);
				commentRl.setEnabled(true);
				recordRl.setEnabled(true);
			}
			break;
		case TAB_COMMENT:
			commentFl.setVisibility(View.VISIBLE);
			desWebWv.setVisibility(View.GONE);
			recordFl.setVisibility(View.GONE);
			if (line2.getVisibility() == View.GONE) {
				line2.setVisibility(View.VISIBLE);
				line1.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				commentRl.setEnabled(false);
				detailRl.setEnabled(true);
				recordRl.setEnabled(true);
			}
			if (comments.size() == 0) {
				loadComments();
			}
			break;
		case TAB_RECORD:
			recordFl.setVisibility(View.VISIBLE);
			commentFl.setVisibility(View.GONE);
			desWebWv.setVisibility(View.GONE);
			if (line3.getVisibility() == View.GONE) {
				line3.setVisibility(View.VISIBLE);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				recordRl.setEnabled(false);
				commentRl.setEnabled(true);
				detailRl.setEnabled(true);
			}
			break;
		}
	}

	/**
	 * Sends a statistics event with the four given strings plus the app versionName;
	 * GoodDetailLogCallback receives the reply.
	 */
	public void uploadEvent(String Category, String action, String label,
			String StrValue) {
		ApiClient.getInstance().insertStatistics(Category, action, label,
				StrValue, getAppVersion(this),
				new GoodDetailLogCallback(this));
	}

	/**
	 * Returns this package's versionName, or "" when the package lookup throws
	 * NameNotFoundException.
	 */
	public static String getAppVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		String code = "";
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			code = info.versionName;
			int i = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}

	@Override
	public void onResume() {
		// Umeng session and page timing start here and end in onPause under the same page name, so
		// the two names must match.
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("GoodDetailActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("GoodDetailActivity");
	}
}
