/*
 * Shows a group-buy product page and lets the user start or join a group, buy alone, favorite the
 * product or share it. onCreate reads the group-buy item id from the launching Intent, shows a
 * loading overlay and calls initViews, which binds every view and then fires a batch of ApiClient
 * requests. Each request gets a callback object that holds this activity. The callbacks send
 * results back through package-visible methods such as showGoodDetail, showItemImages,
 * startCountdown and showGroupMembers, and through shared fields such as pinTuanGoodDetail,
 * goodDetail and the link and title strings. Replies can arrive in any order, so many actions
 * first check pinTuanGoodDetail for null. The spec-choice and share dialogs are built lazily on
 * first use and then reused.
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
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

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
import com.zero.shop.adapter.BuyRecordAdapter;
import com.zero.shop.adapter.ColorAdapter;
import com.zero.shop.adapter.NeedKnowAdapter;
import com.zero.shop.adapter.OtherPinTuanAdapter;
import com.zero.shop.adapter.RecommendGoodsAdapter;
import com.zero.shop.adapter.SizeAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.CartJson;
import com.zero.shop.bean.ColorBean;
import com.zero.shop.bean.GoodDetailBean;
import com.zero.shop.bean.OtherPinTuanBean;
import com.zero.shop.bean.OtherPintuanInfroBean;
import com.zero.shop.bean.OtherPintuanTimeBean;
import com.zero.shop.bean.PinTuanGoodDetailBean;
import com.zero.shop.bean.ReceiveBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.SizeBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.view.MyGridView;
import com.zero.shop.view.MyListView;
import com.zero.shop.view.RushBuyCountDownTimerView1;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 拼团商品详情
 */
@SuppressLint("NewApi")
public class PinTuanDetailActiivity extends FragmentActivity implements OnClickListener,OtherPinTuanAdapter.OnPinTuanClickListener {
	/**
	 * Tab keys read by switchTab; onClick maps each tab view's id to one of these three values.
	 */
	private static final int TAB_DETAIL=1;
	/**评价选项卡*/
	private static final int TAB_COMMENT=2;
	/**历史记录选项卡*/
	private static final int TAB_RECORD=3;
	
	private TextView pinTuanCountTv;//拼团人数
	private TextView saveMoneyTv;//立省多少钱
	/**
	 * Spec-choice dialog, created on the first showChooseDialog call and reused afterwards. The
	 * views looked up inside it stay null until that first call.
	 */
	Dialog scaleDialog;
	String pinTuanTitle;
	/**商品颜色*/
	private MyGridView colorGrid;
	/**商品尺寸*/
	MyGridView sizeGrid;
	/**颜色选择适配器*/
	ColorAdapter colorAdapter;
	/**尺码选择适配器*/
	SizeAdapter sizeAdapter;

	private ViewPager imagePager;
	private GridView indicatorGrid;
	DotIndicatorAdapter indicatorAdapter;
	/**
	 * Image URLs from the ordinary product detail. Their count sets how many indicator dots there
	 * are and how many ImageViews showItemImages adds.
	 */
	private String[] itemImgs;
	/**商品详情*/
	private View detailTab;
	/**商品详情下的横线*/
	private View detailLine;
	/**评价选项卡*/
	private View commentTab;
	/**评价选项卡下的横线*/
	private View commentLine;
	/**历史记录选项卡*/
	private View recordTab;
	/**历史记录选项卡下的横线*/
	private View recordLine;
	/**评价容器*/
	private View commentContainer;
	TextView historyCountTv;
	private WebView desWebView;
	private MyListView recommendList;
	/**您必须知道适配器*/
	NeedKnowAdapter needKnowAdapter;
	/**购买记录容器*/
	private View recordContainer;
	/**商品拼团的ID*/
	private String pinTuanItemId;
	TextView storeNumberTv;
	/**商品图片*/
	private ImageView goodImageIv;
	/**确定按钮*/
	TextView confirmTv;
	/**选中的颜色、规格*/
	TextView haveChooseTv;
	/**剩余件数*/
	TextView leftNumTv;
	/**拼团信息*/
	private ImageView tuanzhangHeadIv,tuanzhangSignIv,twoHeadIv;
	private TextView tuanzhangNameTv,twoNameTv;
	private RushBuyCountDownTimerView1 leftTimeView;
	private View middleLl;
	View noRecordView;
	/**拼团记录列表*/
	MyListView recordListView;
	BuyRecordAdapter recordAdapter;
	/**商品推荐列表*/
	private MyGridView recommendGrid;
	RecommendGoodsAdapter recommendAdapter;
	
	ColorBean selectedColor;
	SizeBean selectedSize;
	/**返回顶部*/
	ImageView backToTopIv;
	private ScrollView contentScroll;
	/**普通商品的全部信息*/
	GoodDetailBean goodDetail;
	/**佣金分享**/
	private View commissionShareLl;
	/**佣金规则**/
	private View ruleRl;
	/**
	 * Title and URL of the rule page. onClick passes them to WebActivity as they stand at click
	 * time, null included.
	 */
	String ruleTitle;
	String ruleUrl;
	/**
	 * Base share link. shareToPlatform calls indexOf on it, so it must be non-null before a share
	 * is posted.
	 */
	String shareUrl;
	/**
	 * Link and title for the qq_ll entry, forwarded to WebActivity unchanged, just like the rule
	 * pair.
	 */
	String webUrl;
	String webTitle;
	/**底部圆点状态*/
	int[] indicatorStates;
	TextView goodPriceTv;
	private View loadingLl;
	private View qqLl;
	/**返回*/
	private ImageView backIv;
	/**收藏区域*/
	private View collectLl;
	/**收藏图标*/
	ImageView collectIv;
	/**分享区域*/
	private View shareLl;
	LinearLayout titleLl;
	/**第一行文字**/
	TextView title1Tv;
	/**第二行文字**/
	TextView title2Tv;
	/**拼团商品的全部信息*/
	PinTuanGoodDetailBean pinTuanGoodDetail;
	/**商品名称*/
	private TextView goodNameTv;
	/**现价整数部分*/
	private TextView nowPriceTv;
	/**现价小数部分*/
	private TextView nowPriceAfterTv;
	/**单独购买的价格*/
	private TextView aloneBuyPriceTv;
	/**商品原价*/
	private TextView mallPriceTv;
	/**已抢购的件数*/
	private TextView saleNumberTv;
	/**库存件数*/
	private TextView leftNumberTv;
	/**我一人*/
	private View aloneBuyLl;
	/**单独购买的商品价格*/
	private TextView alonePriceTv;
	/**我要开团*/
	private View openTuanLl;
	/**拼团的商品价格*/
	private TextView tuanPriceTv;
	/**火爆拼团列表*/
	private MyListView otherPinTuanLv;
	/**火爆拼团适配器*/
	OtherPinTuanAdapter otherPinTuanAdapter;

	/**火爆拼团列表*/
	List<OtherPinTuanBean> otherPinTuanList=new ArrayList<OtherPinTuanBean>();

	/**分享窗口*/
	Dialog shareDialog = null;
	/**图片列表*/
	ArrayList<ImageView>  imageViewList=new ArrayList<ImageView>();
	/**商品推荐列表*/
	List<RecommendBean> recommendList2=new ArrayList<RecommendBean>();
	CartJson cartJson=new CartJson();
	List<ReceiveBean> receiveList=new ArrayList<ReceiveBean>();
	int buyCount=1;
	/**
	 * Group id of an open group picked from the list. onPinTuanClick sets it and the open_tuan_ll
	 * click resets it to 0.
	 */
	int currentPidValue=0;
	/**
	 * Social share controller for the shared service name. shareToPlatform sets the media content
	 * on it and then calls postShare.
	 */
	private UMSocialService shareApi = UMServiceFactory.getUMSocialService("com.umeng.share");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pin_tuan_detail_activity_layout);
		// The key must match the extra set by the launching code. A missing extra leaves null, and
		// that null is passed to every request that uses the id.
		pinTuanItemId=getIntent().getStringExtra("pintuan_item_id");
		loadingLl=findViewById(R.id.loading_ll);
		// The overlay stays up until showGoodDetail hides it after the group-buy detail arrives.
		loadingLl.setVisibility(View.VISIBLE);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the page. Until the detail has loaded this is a no-op, which is
		// why showGoodDetail calls it again itself.
		refreshGroupStatus();
	}
	
	private void initViews() {
		backToTopIv=(ImageView)findViewById(R.id.back_to_top_iv);
		backToTopIv.setOnClickListener(this);

		contentScroll=(ScrollView) findViewById(R.id.content_sv);

		// Touch handling for the scroll view is delegated to a listener that holds this activity.
		contentScroll.setOnTouchListener(new PinTuanTouchListener(this));

		//拼团商品的信息
		goodNameTv=(TextView)findViewById(R.id.good_name_tv);
		nowPriceTv=(TextView)findViewById(R.id.now_price_tv);
		nowPriceAfterTv=(TextView)findViewById(R.id.now_price_after_tv);
		aloneBuyPriceTv=(TextView)findViewById(R.id.alone_buy_price_tv);
		mallPriceTv=(TextView)findViewById(R.id.mall_price_tv);
		saleNumberTv=(TextView)findViewById(R.id.slae_number_tv);
		leftNumberTv=(TextView)findViewById(R.id.left_number_tv);
		aloneBuyLl=findViewById(R.id.alone_buy_ll);
		aloneBuyLl.setOnClickListener(this);
		alonePriceTv=(TextView)findViewById(R.id.alone_price_tv);
		openTuanLl=findViewById(R.id.open_tuan_ll);
		openTuanLl.setOnClickListener(this);
		tuanPriceTv=(TextView)findViewById(R.id.tuan_price_tv);
		otherPinTuanLv=(MyListView)findViewById(R.id.other_pingtuan_lv);
		otherPinTuanAdapter=new OtherPinTuanAdapter(this);
		// Clicks on an entry in the open-group list come back to this activity through
		// onPinTuanClick.
		otherPinTuanAdapter.setListener(this);
		otherPinTuanLv.setAdapter(otherPinTuanAdapter);
		pinTuanCountTv=(TextView)findViewById(R.id.two_man_tv);
		saveMoneyTv=(TextView)findViewById(R.id.save_money_tv);

		//底部四个按钮
		qqLl=findViewById(R.id.qq_ll);
		qqLl.setOnClickListener(this);
		collectLl=findViewById(R.id.collect_ll);
		collectIv=(ImageView)findViewById(R.id.collect_iv);
		collectLl.setOnClickListener(this);
		backIv=(ImageView)findViewById(R.id.back_iv);
		backIv.setOnClickListener(this);
		shareLl=findViewById(R.id.share_ll);
		shareLl.setOnClickListener(this);
		
		imagePager=(ViewPager)findViewById(R.id.images_vp);
		indicatorGrid=(GridView)findViewById(R.id.bottom_grid);
		detailTab=findViewById(R.id.detail_rl);
		detailLine=findViewById(R.id.horizental_line_1);
		commentTab=findViewById(R.id.comment_rl);
		commentLine=findViewById(R.id.horizental_line_2);
		recordTab=findViewById(R.id.record_rl);
		recordLine=findViewById(R.id.horizental_line_3);
		commentContainer=findViewById(R.id.comment_fl);
		recommendList=(MyListView)findViewById(R.id.need_know_lv);
	    needKnowAdapter=new NeedKnowAdapter(this);
	    recommendList.setAdapter(needKnowAdapter);
		recordContainer=findViewById(R.id.record_fl);
		recordListView=(MyListView)findViewById(R.id.record_lv);
		noRecordView=findViewById(R.id.no_record_ll);
		detailTab.setOnClickListener(this);
		commentTab.setOnClickListener(this);
		recordTab.setOnClickListener(this);
		historyCountTv=(TextView)findViewById(R.id.history_number_tv);
		historyCountTv.setVisibility(View.GONE);
		recordAdapter=new BuyRecordAdapter(this);
		recordListView.setAdapter(recordAdapter);
	    recommendGrid=(MyGridView)findViewById(R.id.recommend_gridview);
	    recommendAdapter=new RecommendGoodsAdapter(this);
	    recommendGrid.setAdapter(recommendAdapter);
	    
	    desWebView=(WebView)findViewById(R.id.des_web_wv);
	    // The WebView is configured before any HTML is loaded into it; showGoodDetail loads the
	    // description later.
	    setupWebView(desWebView);
	    commissionShareLl=findViewById(R.id.commission_share_ll);
	    commissionShareLl.setOnClickListener(this);

	    ruleRl=findViewById(R.id.rule_rl);
	    ruleRl.setOnClickListener(this);
	    // The requests below all start at once, and their callbacks can return in any order.
	    // showChooseDialog reads both goodDetail and pinTuanGoodDetail, so the color choices
	    // appear only when both replies are already in.
	    loadGoodDetail();
	    loadPinTuanGoodDetail();
	    loadCommentList();
	    loadRecommendItems();
		loadTopicList();
		loadBanners();
		loadCategoryInfo();
	}
	
	private void loadBanners(){
		// Each getRecommend loader asks for its own slot id, page 1, 20 entries. The callback
		// class passed in decides which fields the reply fills.
		ApiClient.getInstance().getRecommend("242","1","20",new PinTuanRecObjectCallback(this));
	}
	private void loadRecommendItems() {
		ApiClient.getInstance().getRecommend("184","1","20",new RecommendCallback(this));
	}
	private void loadTopicList(){
		ApiClient.getInstance().getRecommend("244","1","20",new RecommendNameCallback(this));
	}

	private void loadCategoryInfo() {
		ApiClient.getInstance().getRecommend("257","1","20",new RecommendObjectCallback(this));
	}
	/**
	 * 查询分团的情况
	 */
	private void refreshGroupStatus(){
		// Needs ctiemid from the loaded detail, so nothing is sent before pinTuanGoodDetail is
		// set.
		if(pinTuanGoodDetail!=null){
			// Concatenating the numeric id with an empty string gives the string form the API
			// method takes.
			ApiClient.getInstance().getItemDiyAll( pinTuanGoodDetail.getCtiemid()+"",new OtherPinTuanListCallback(this));
		}
	}
	
	/**
	 * 加载拼团信息
	 */
	private void loadPinTuanGoodDetail(){
		// Uses the same pinTuanItemId as loadGoodDetail. This reply is the group-buy record that
		// other methods read as pinTuanGoodDetail.
		ApiClient.getInstance().getDiyItem( pinTuanItemId,new PinTuanDetailCallback(this));
	}
	
	/**
	 * 加载商品的详情
	 */
	private void loadGoodDetail(){
		ApiClient.getInstance().getItem( pinTuanItemId,new GoodDetailCallback(this));
	}

	private void joinPinTuan(){
		if(pinTuanGoodDetail!=null){
			// Sends the detail's ctiemid together with the Intent's item id. Before the detail has
			// loaded, a tap on open_tuan_ll only records the statistics event and sends no join
			// request.
			ApiClient.getInstance().diyDivision( pinTuanGoodDetail.getCtiemid()+"", pinTuanItemId,new PinTuanResultCallback(this));
		}
	}
	
	/**
	 * 显示拼团商品信息
	 * @param pinTuanBean
	 * @param gson
	 */
	void showGoodDetail(final PinTuanGoodDetailBean pinTuanBean,Gson gson){
		goodNameTv.setText(pinTuanBean.getTitle());
		// The price is formatted to two decimals and split at the dot into an integer view and a
		// fraction view. For example, if the formatted text is "59.90", nowPriceTv shows "59" and
		// nowPriceAfterTv shows ".90".
		String nowPrice=DecimalUtil.formatTwoDecimals(pinTuanBean.getSalePrice()+"");
		if(nowPrice.contains(".")){
			String[] nowPrices=nowPrice.split("\\.");
			if(nowPrices!=null && nowPrices.length>0){
				String price1=nowPrices[0];
				String price2=nowPrices[1];
				nowPriceTv.setText(price1);
				// Only a fraction equal to exactly "0" hides the fraction view. "00" or "90" do
				// not equal "0", so they stay visible.
				if(price2.equals("0")){
					nowPriceAfterTv.setVisibility(View.GONE);
				}else{
					nowPriceAfterTv.setVisibility(View.VISIBLE);
					nowPriceAfterTv.setText("."+price2);
				}
			}
		}else{
			nowPriceTv.setText(nowPrice);
			nowPriceAfterTv.setVisibility(View.GONE);
		}
		
		pinTuanCountTv.setText(pinTuanBean.getNum()+"人团");
		pinTuanCountTv.setVisibility(View.VISIBLE);
		// Savings are the single-purchase price minus the group price. For example, 79.9 − 59.9
		// comes out near 20.0 once rounded through the format below.
		double saveMoney=pinTuanBean.getSoitemprice()-pinTuanBean.getSalePrice();
		// Pattern "#.00" formats values under 1 without a leading zero, such as ".50";
		// Double.parseDouble still accepts that. The format uses US symbols, so the decimal
		// separator is always a dot whatever the default locale.
		DecimalFormat df =new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		double saveMoneyDouble=Double.parseDouble(df.format(saveMoney));
		// Shown only when the rounded savings are zero or more. For a negative value the view
		// keeps whatever visibility it already had.
		if(saveMoneyDouble>=0){
			saveMoneyTv.setVisibility(View.VISIBLE);
			saveMoneyTv.setText("拼团可省"+saveMoneyDouble+"元");
		}
		
		String singlePrice=DecimalUtil.formatTwoDecimals(pinTuanBean.getSoitemprice()+"");
		aloneBuyPriceTv.setText("单独买:"+singlePrice);
		String mallPrice=DecimalUtil.formatTwoDecimals(pinTuanBean.getMarketPrice()+"");
		mallPriceTv.setText("市场价:"+mallPrice);
		saleNumberTv.setText(pinTuanBean.getSellNums()+"件");
		leftNumberTv.setText(pinTuanBean.getStock()+"件");
		// This view prints the raw double from the bean, while tuanPriceTv on the next line uses
		// the two-decimal text computed above.
		alonePriceTv.setText("¥ "+pinTuanBean.getSoitemprice());
		tuanPriceTv.setText("¥ "+nowPrice);
		
		//显示详情
		String desStr="";
		// A CSS prefix removes the body margin and limits images to the view width. The product's
		// HTML description is appended after it.
		desStr="<style type=\"text/css\">body{margin:0 0 0 0;}img{max-width:100%;display:block;}</style>";
			// If building or loading the HTML fails, the error is only logged, and the steps after
			// the try still run.
			try {
			    desStr += pinTuanBean.getItemDesc();
			    desWebView.loadData(desStr, "text/html;charset=UTF-8", null);
			    } catch (Exception e) { 
			    e.printStackTrace(); 
			}
			// Now that ctiemid is known, the open-group list can be requested. onResume repeats
			// this request on each later return to the page.
			refreshGroupStatus();
			// Hides the loading overlay that onCreate showed. Later calls find it already gone and
			// skip this step.
			if(loadingLl!=null && loadingLl.getVisibility()==View.VISIBLE){
				loadingLl.setVisibility(View.GONE);
			}
	}
	
	/**
	 * 显示商品的图片列表
	 * @param goodBean
	 */
	void showItemImages(GoodDetailBean goodBean){
		itemImgs=goodBean.getItemImgs();
		// The state array gets one slot per URL in this call. With an empty URL array there are no
		// dots, and if imageViewList is also empty the pager reports zero pages.
		indicatorStates=new int[itemImgs.length];
		for(int i=0;i<itemImgs.length;i++){
			final ImageView bigImageView=new ImageView(this);
			bigImageView.setScaleType(ScaleType.FIT_XY);
		    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT); 
		    bigImageView.setLayoutParams(params);
		    // The image is loaded asynchronously into its view with the app's shared list display
		    // options.
		    ImageLoader.getInstance().displayImage( itemImgs[i], bigImageView, App.getInstance().getListOptions());
		    imageViewList.add(bigImageView);
		    // Only the first dot starts highlighted, to match the pager's first page.
		    if(i==0){
		    	indicatorStates[0]=1;
		    }else{
		    	indicatorStates[i]=0;
		    }
		}
		ImagePagerAdapter imageAdapter=new ImagePagerAdapter();
		imagePager.setAdapter(imageAdapter);
		
		indicatorAdapter=new DotIndicatorAdapter();
		// One column per image keeps all the dots on a single row.
		indicatorGrid.setNumColumns(imageViewList.size());
		indicatorGrid.setAdapter(indicatorAdapter);
		// The dot strip is 15dp wide per image and 15dp tall. For example, 4 images give a 60dp
		// strip, centered horizontally and 15dp above the bottom edge.
		RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(DensityUtil.dip2px( PinTuanDetailActiivity.this,imageViewList.size()*15),DensityUtil.dip2px( PinTuanDetailActiivity.this,15));
		 layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 layout.bottomMargin=DensityUtil.dip2px( PinTuanDetailActiivity.this,15);
		 indicatorGrid.setLayoutParams(layout);
		 // Page changes go to a listener that holds this activity.
		 imagePager.setOnPageChangeListener(new PinTuanPageChangeListener(this));
	}
	
	/**
	 * Grid adapter with one dot per entry of indicatorStates. It reads the array inside getView,
	 * so after the array changes, notifyDataSetChanged redraws the highlight.
	 */
	class DotIndicatorAdapter extends BaseAdapter{

		public DotIndicatorAdapter() {
		}

		@Override
		public int getCount() {
			return indicatorStates.length;
		}

		@Override
		public Object getItem(int position) {
			return indicatorStates[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is created for every call; convertView is not reused.
			ImageView dotImageView=new ImageView(PinTuanDetailActiivity.this);
			// Values other than 1 or 0 leave the dot with no image.
			if(indicatorStates[position]==1){
				dotImageView.setImageResource(R.drawable.ad_point);
			}else if(indicatorStates[position]==0){
				dotImageView.setImageResource(R.drawable.ad_point1);
			}
			
			return dotImageView;
		}
		 
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(WebView webView) {
		// Enables file access, plugins, app cache, multiple windows and JavaScript for the
		// description page, and sets UTF-8 as the default text encoding.
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setWebViewClient(new PinTuanWebViewClient(this));

		try {
			// Built-in zoom is turned off. Below API 14 the zoom controller is also replaced by
			// reflection. Any exception from either step is swallowed, so setup still reaches the
			// layout setting below.
			webView.getSettings()
					.setBuiltInZoomControls(false);
			if (Build.VERSION.SDK_INT < 14) {
				setZoomControlGone(webView);
			}
		} catch (Exception ex) {
		}
		
		// Single-column layout fits the description content to the view's width.
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}
	/**
	 * 隐藏放大缩小控制条
	 * @param view
	 */
	public void setZoomControlGone(View view) {
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			// Looks up WebView's private field by that exact name. If the running platform lacks
			// it, getDeclaredField throws, and the outer catch only logs the error.
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			// A new controller whose zoom controls are hidden is written into the field, replacing
			// the WebView's own controller.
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

	@Override
	public void onClick(View v) {
		// One handler serves every click and dispatches on the view id. Only the cases that start
		// an activity use intent.
		Intent intent=null;
		switch (v.getId()) {
		case R.id.qq_ll:
			intent=new Intent(this,WebActivity.class);
			intent.putExtra("url", webUrl);
			intent.putExtra("title",webTitle);
			startActivity(intent);
			break;
		case R.id.back_to_top_iv:
				// Scrolls to the top and hides the button; this handler only hides it and never
				// shows it again.
				contentScroll.fullScroll(ScrollView.FOCUS_UP);
				if(backToTopIv.getVisibility()==View.VISIBLE){
					backToTopIv.setVisibility(View.GONE);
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
				finish();
				// The transition override after finish makes the exit use the left-in and
				// right-out animations.
				overridePendingTransition(R.anim.activity_left_in,R.anim.activity_right_out);
			break;
		case R.id.share_ll:
				// Tracked actions send a statistics event before acting. Both share entry points
				// open the same share dialog.
				recordClick( "PinTuanDetailActiivity", "onclick", "share_ll", "分享");
				showShareDialog(this);
			break;
		case R.id.commission_share_ll:
				recordClick( "PinTuanDetailActiivity", "onclick", "commission_share_ll", "分享");
				showShareDialog(this);
			break;
		case R.id.collect_ll:
				recordClick( "PinTuanDetailActiivity", "onclick", "collect_ll", "收藏");
				collectGood();
			break;
		case R.id.rule_rl:
			intent=new Intent(PinTuanDetailActiivity.this,WebActivity.class);
			intent.putExtra("url", ruleUrl);
			intent.putExtra("title", ruleTitle);
			startActivity(intent);
			break;
		case R.id.alone_buy_ll:
			// Ignored until the group-buy detail has loaded. Throws if the id does not fit an int.
			if(pinTuanGoodDetail!=null){
			intent=new Intent(this,NiceGoodDetailActivity.class);
			intent.putExtra("recid",Integer.parseInt( pinTuanGoodDetail.getSoitemid()+""));
			startActivity(intent);
			}
			break;
		case R.id.open_tuan_ll:
			// Clears any group id left over from onPinTuanClick before the join request is sent.
			currentPidValue=0;
			recordClick( "PinTuanDetailActiivity", "onclick", "buy_now_tv", "立即购买");
			joinPinTuan();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示选择选项对话框
	 * @param isTwoPerson 是否显示头部布局
	 */
	void showChooseDialog(boolean isTwoPerson) {
		// The dialog is built only once, and later calls reuse it. isTwoPerson and the setup that
		// depends on the detail take effect only as they stand at the first call.
		if (scaleDialog == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_choose_scale_with_head_layout, null);
			View headLl=view.findViewById(R.id.head_ll);
			if(isTwoPerson){
				headLl.setVisibility(View.VISIBLE);
				// In two-person mode the header is visible, and its clicks go to a listener that
				// holds this activity.
				headLl.setOnClickListener(new PinTuanDialogDismissClickListener(this));
			}else{
				headLl.setVisibility(View.GONE);
			}
			
			ImageView cancelIv=(ImageView)view.findViewById(R.id.cancel_iv);
			cancelIv.setOnClickListener(new PinTuanDialogDismissButtonListener(this));
			
			// These fields are filled only here. startCountdown and showGroupMembers check most of
			// them for null in case the dialog has not been built yet.
			leftNumTv=(TextView)view.findViewById(R.id.left_num_tv);
			tuanzhangHeadIv=(ImageView)view.findViewById(R.id.tuanzhang_head_iv);
			tuanzhangSignIv=(ImageView)view.findViewById(R.id.tuanzhang_sign_iv);
			tuanzhangNameTv=(TextView)view.findViewById(R.id.tuanzhang_name_tv);
			twoHeadIv=(ImageView)view.findViewById(R.id.two_head_iv);
			twoNameTv=(TextView)view.findViewById(R.id.two_name_tv);
			leftTimeView=(RushBuyCountDownTimerView1)view.findViewById(R.id.left_time_cv);
			middleLl=view.findViewById(R.id.middle_ll);
			goodPriceTv=(TextView)view.findViewById(R.id.good_price_tv);
			storeNumberTv=(TextView)view.findViewById(R.id.store_number_tv);
			goodImageIv=(ImageView)view.findViewById(R.id.good_image_iv);
			confirmTv=(TextView)view.findViewById(R.id.confirm_tv);
			haveChooseTv=(TextView)view.findViewById(R.id.have_choose_tv);
			// sizeGrid is bound to R.id.color_grid and colorGrid to R.id.scale_grid, so the color
			// adapter below ends up on scale_grid.
			sizeGrid=(MyGridView)view.findViewById(R.id.color_grid);
			colorGrid=(MyGridView)view.findViewById(R.id.scale_grid);
			sizeAdapter=new SizeAdapter(this);
			colorAdapter=new ColorAdapter(this);
			// If the group-buy detail is missing, no product image, confirm listener or color grid
			// is set up. Because the dialog is cached, it stays that way on later opens.
			if(pinTuanGoodDetail!=null){
				ImageLoader.getInstance().displayImage( pinTuanGoodDetail.getItemImg(), goodImageIv, App.getInstance().getSmallThumbOptions());
				confirmTv.setOnClickListener(new PinTuanBuyClickListener(this));
				Gson gson = new Gson();
				// goodDetail comes from a separate request; if that request has not returned yet,
				// no color list is read even though pinTuanGoodDetail is set.
				List<ColorBean> colorTypes=gson.fromJson(goodDetail!=null?goodDetail.getItemColor():null,
						new PinTuanColorTypeToken(this).getType());
				if(colorTypes!=null && colorTypes.size()>0){
					colorAdapter.setColors(colorTypes);
					// The first color starts selected, and later picks go through the item-click
					// and select listeners.
					colorAdapter.setSelection(0, true);
					colorGrid.setAdapter(colorAdapter);
					colorGrid.setOnItemClickListener(new PinTuanItemClickListener(this));
					colorAdapter.setListener(new PinTuanColorSelectListener(this,gson));
				}
			}
			// The dialog sits at the bottom, as wide as the screen width PrefUtil reports, with a
			// transparent background and the AnimationDialog window animation.
			scaleDialog = new Dialog(this, R.style.dialog_untran);
			scaleDialog.setContentView(view);
			scaleDialog.setOnCancelListener(new PinTuanDialogCancelListener(this));
			Window window = scaleDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// 设置窗口出现的位置
			window.setGravity(Gravity.BOTTOM);
			// 获取矩形框
			Rect rect = new Rect();
			View v = window.getDecorView();
			v.getWindowVisibleDisplayFrame(rect);
			lp.width = PrefUtil.getScreenWidth();
			window.setWindowAnimations(R.style.AnimationDialog);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setAttributes(lp);
		}
		scaleDialog.show();
	}
	
	/**
	 * 收藏该商品
	 */
	private void collectGood(){
		String collectId="";
		// Uses the detail's itemid when it is available. Before the detail arrives it falls back
		// to the id from the Intent.
		if(pinTuanGoodDetail!=null){
			collectId=pinTuanGoodDetail.getItemid()+"";
		}else{
			collectId=pinTuanItemId;
		}
		// Sends App.userId exactly as it is, together with the chosen id.
		ApiClient.getInstance().addCollect( App.userId,collectId,new PinTuanCollectCallback(this));
	}
	private void switchTab(int tabPosition){
		// Shows exactly one of the three content areas. The underlines and enabled flags change
		// only when the chosen tab's line was hidden, and the selected tab is disabled.
		switch (tabPosition) {
		case TAB_DETAIL:
				desWebView.setVisibility(View.VISIBLE);
				commentContainer.setVisibility(View.GONE);
				recordContainer.setVisibility(View.GONE);
				if(detailLine.getVisibility()==View.GONE){
					detailLine.setVisibility(View.VISIBLE);
					commentLine.setVisibility(View.GONE);
					recordLine.setVisibility(View.GONE);
					detailTab.setEnabled(false);
					commentTab.setEnabled(true);
					recordTab.setEnabled(true);
				}
			break;
		case TAB_COMMENT:
			commentContainer.setVisibility(View.VISIBLE);
			desWebView.setVisibility(View.GONE);
			recordContainer.setVisibility(View.GONE);
			if(commentLine.getVisibility()==View.GONE){
				commentLine.setVisibility(View.VISIBLE);
				detailLine.setVisibility(View.GONE);
				recordLine.setVisibility(View.GONE);
				commentTab.setEnabled(false);
				detailTab.setEnabled(true);
				recordTab.setEnabled(true);
			}
			// The preview is requested only while recommendList2 is empty, so each visit to this
			// tab asks again until that list has entries.
			if(recommendList2.size()==0){
				loadRecordsPreview();
			}
			break;
		case TAB_RECORD:
			recordContainer.setVisibility(View.VISIBLE);
			commentContainer.setVisibility(View.GONE);
			desWebView.setVisibility(View.GONE);
			if(recordLine.getVisibility()==View.GONE){
				recordLine.setVisibility(View.VISIBLE);
				detailLine.setVisibility(View.GONE);
				commentLine.setVisibility(View.GONE);
				recordTab.setEnabled(false);
				commentTab.setEnabled(true);
				detailTab.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}
	
	
	private void loadRecordsPreview(){
		ApiClient.getInstance().getRecommend("211","1","20",new PinTuanRecommendCallback(this));
	}
	
	/**
	 * 统计信息
	 * @param page
	 * @param action
	 * @param target
	 * @param label
	 */
	public void recordClick(String page,String action,String target,String label){
		// Sends page, action, target and label together with the app's version name; the reply
		// goes to PinTuanLogCallback.
		ApiClient.getInstance().insertStatistics( page,action,target,label, getVersionName(this),new PinTuanLogCallback(this));
	}
	
	/**
	 * 获取当前版本号用于统计
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) { 
		// Returns the empty string if the package lookup fails. Otherwise it returns the package's
		// versionName, which can itself be null.
		String versionName = "";
		// 获取 packagemanager 的实例 
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		return versionName;
	}
	
	/**
	 * 加载评论列表
	 */
	private void loadCommentList(){
		// Asks for page 1 with 20 entries and a fixed third argument for this item id; the reply
		// goes to PinTuanItemsCallback.
		ApiClient.getInstance().getOrderListSuccess("1","20","3",pinTuanItemId,new PinTuanItemsCallback(this));
	}
	
	
	
	/**
	 * 显示分享对话框
	 */
	private void showShareDialog(Activity activity) {
		try {
			// The social handlers are registered on every call, even when the cached dialog is
			// reused.
			registerSocialHandlers();
			if (shareDialog == null) {
				View view = LayoutInflater.from(activity).inflate(R.layout.commodity_share_layout, null);
				// Each platform pair stays visible only if its preference string is exactly "1".
				// Any other value, including an empty one, hides both rows.
				boolean isWeiXinFriendShare = PrefUtil.getStringOrEmpty("WeiXinShare").equals("1");
				if (!isWeiXinFriendShare) {
					view.findViewById(R.id.wechat_friend_ll).setVisibility(View.GONE);
					view.findViewById(R.id.wechat_circle_ll).setVisibility(View.GONE);
				}
				boolean isQQFriend = PrefUtil.getStringOrEmpty("QQShare").equals("1");
				if (!isQQFriend) {
					view.findViewById(R.id.qq_friend_ll).setVisibility(View.GONE);
					view.findViewById(R.id.qq_zone_ll).setVisibility(View.GONE);
				}
				
				titleLl=(LinearLayout)view.findViewById(R.id.title_ll);
				title1Tv=(TextView)view.findViewById(R.id.title1);
				title2Tv=(TextView)view.findViewById(R.id.title2);
				
				// The title views are looked up just before this call, so they already exist when
				// the share-copy request returns.
				loadShareCopy();
				
				// Every row, including rows hidden above, gets a listener that holds this
				// activity.
				view.findViewById(R.id.wechat_friend_ll).setOnClickListener(new WechatFriendShareListener3(this));
				view.findViewById(R.id.wechat_circle_ll).setOnClickListener(new WechatCircleShareListener2(this));
				view.findViewById(R.id.qq_friend_ll).setOnClickListener(new QqFriendShareListener2(this));
				view.findViewById(R.id.sms_ll).setOnClickListener(new SmsShareListener4(this));
				view.findViewById(R.id.qq_zone_ll).setOnClickListener(new QzoneShareListener4(this));
				view.findViewById(R.id.two_code_ll).setOnClickListener(new TwoCodeShareListener2(this));
				view.findViewById(R.id.share_cancle).setOnClickListener(new DismissDialogListener2(this));

				shareDialog = new Dialog(activity, R.style.dialog_untran);
				shareDialog.setContentView(view);

				Window window = shareDialog.getWindow();
				// 获取对话框当前的参数值
				android.view.WindowManager.LayoutParams lp = window.getAttributes();
				// 设置窗口出现的位置
				window.setGravity(Gravity.BOTTOM);
				Rect rect = new Rect();
				View v = window.getDecorView();
				v.getWindowVisibleDisplayFrame(rect);
				// The dialog height is fixed at 335dp and its width is the full screen width.
				lp.height = DensityUtil.dip2px(activity, 335);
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
	 * 分享到第三方平台
	 */
	void shareToPlatform(int plust, SHARE_MEDIA shareTo) {
		// Both ids default to 0. Without the detail, the Intent id is parsed instead, and
		// Integer.parseInt throws on null or non-numeric text.
		int splitId=0;
		int ctiemId=0;
		if(pinTuanGoodDetail!=null){
			splitId=pinTuanGoodDetail.getItemid();
			ctiemId=pinTuanGoodDetail.getCtiemid();
		}else{
			splitId=Integer.parseInt(pinTuanItemId);
		}
		
		// The separator depends on whether the URL already has a query. For example, "/p" becomes
		// "/p?ItemId=12&ctiemid=5&userid=<id>", while "/p?a=1" becomes
		// "/p?a=1&ItemId=12&ctiemid=5&userid=<id>".
		if (shareUrl.indexOf("?") != -1) {
			shareUrl = shareUrl + "&ItemId=" + splitId + "&ctiemid="+ctiemId+"&userid=" + App.currentUserId;
		}else{
			 shareUrl=shareUrl+"?ItemId="+splitId+"&ctiemid="+ctiemId+"&userid="+App.currentUserId;
		}
		String targetUrl = shareUrl;
		String title="";
		String imgUrl="";
		String splitShareContentTitle="";
        // With the detail loaded, the title reads like "[59.9元拼团]" followed by the product title,
        // and the product image is used. Without it, the title is a fixed shop name and the image
        // URL stays empty.
        if(pinTuanGoodDetail!=null){
        	splitShareContentTitle="["+pinTuanGoodDetail.getSalePrice()+"元拼团]"+pinTuanGoodDetail.getTitle();
        	title=splitShareContentTitle;
        	imgUrl=pinTuanGoodDetail.getItemImg();
        }else{
        	title="好物商城";
        }
		
		// 设置微信朋友圈分享内容
		if (plust == 1) {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("好物商城-便宜有好货,诚邀您淘好货!");
			circleMedia.setTitle(title);
			circleMedia.setTargetUrl(targetUrl);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				circleMedia.setShareImage(new UMImage(this, bmp));
			} else if(!TextUtils.isEmpty(imgUrl)){
				circleMedia.setShareImage(new UMImage(this, imgUrl));
			}
			 shareApi.setShareMedia(circleMedia);
		} else if (plust == 0) {
			// 设置微信好友分享内容
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			// 设置分享内文
			weixinContent.setShareContent("好物商城-便宜有好货,诚邀您淘好货!");
			// 设置title
			weixinContent.setTitle(title);
			// 设置分享内容跳转URL
			weixinContent.setTargetUrl(targetUrl);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				weixinContent.setShareImage(new UMImage(this, bmp));
			} else if(!TextUtils.isEmpty(imgUrl)){
				weixinContent.setShareImage(new UMImage(this, imgUrl));
			}
			 shareApi.setShareMedia(weixinContent);
		} else if (plust == 4) {
			QZoneShareContent qzone = new QZoneShareContent();
			// 设置分享内容
			qzone.setShareContent("好物商城-便宜有好货,诚邀您淘好货!");
			// 设置点击消息的跳转URL
			qzone.setTargetUrl(targetUrl);
			// 设置分享内容的标题
			qzone.setTitle(title);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				qzone.setShareImage(new UMImage(this, bmp));
			} else if(!TextUtils.isEmpty(imgUrl)){
				qzone.setShareImage(new UMImage(this, imgUrl));
			}
			 shareApi.setShareMedia(qzone);

		} else if (plust == 2) {
			QQShareContent qqShareContent = new QQShareContent();
			// 设置分享文字
			qqShareContent.setShareContent("好物商城-便宜有好货,诚邀您淘好货!");
			// 设置点击消息的跳转URL
			qqShareContent.setTargetUrl(targetUrl);
			// 设置分享内容的标题
			qqShareContent.setTitle(title);
			if (TextUtils.isEmpty(imgUrl)) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
				qqShareContent.setShareImage(new UMImage(this, bmp));
			} else if(!TextUtils.isEmpty(imgUrl)){
				qqShareContent.setShareImage(new UMImage(this, imgUrl));
			}
			 shareApi.setShareMedia(qqShareContent);
		}
		 // shareTo picks the target platform separately from plust, so callers must pass values
		 // that match each other.
		 shareApi.postShare(this,shareTo, new ShareEmptyListener());

	}
	
	private void registerSocialHandlers(){
		// 添加QQ平台
		String qqAppId=App.qqAppId;
		String qqAppKey=App.qqAppSecret;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppId,qqAppKey);
		qqSsoHandler.addToSocialSDK();

		// 添加QZONE平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, qqAppId,qqAppKey);
		qZoneSsoHandler.addToSocialSDK();

		String appid = App.wxAppId;
		String appSecret = App.wxAppSecret;
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appid, appSecret);
		wxHandler.addToSocialSDK();
		// 关闭压缩提示
		wxHandler.showCompressToast(false);

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appid, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.addToSocialSDK();
	}
	
	/**
	 * 加载分享的文案
	 */
	private void loadShareCopy(){
		// Asks for the share copy from its own slot id; RecommendInfoCallback receives the reply.
		ApiClient.getInstance().getRecommend("235","1","20",new RecommendInfoCallback(this));
	}

	@Override
	public void onPinTuanClick(OtherPinTuanBean otherPinTuan) {
		Gson gson=new Gson();
		OtherPintuanTimeBean otherPintuanTime=null;
		// currenttitme holds a JSON object string that is parsed for the group pid. If it is empty
		// or missing, nothing is parsed and the click is ignored.
		if(!TextUtils.isEmpty(otherPinTuan.getCurrenttitme())){
			otherPintuanTime=gson.fromJson(otherPinTuan.getCurrenttitme(),OtherPintuanTimeBean.class);
		}
		if(otherPintuanTime!=null){
			currentPidValue= otherPintuanTime.getPid();
			// The dialog is shown before the two requests, so the views their callbacks fill
			// already exist.
			showChooseDialog(true);
			String pid=otherPintuanTime.getPid()+"";
			// Both requests are keyed by the same pid string taken from the parsed time bean.
			loadGroupInfo(pid);
			loadGroupMembers(pid);
		}
	}
	
	/**
	 * @param pid
	 */
	private void loadGroupInfo(String pid){
		ApiClient.getInstance().openDiyOpenUsers( pid,new CountdownCallback(this));
	}
	
	/**
	 * @param pid
	 */
	private void loadGroupMembers(String pid){
		ApiClient.getInstance().openDiyTime( pid,new TimeCallback(this));
	}
	
	/**
	 * 开始倒计时
	 * @param startTime
	 * @param endTime
	 */
	@SuppressLint("SimpleDateFormat")
	void startCountdown(String startTime,String endTime){
		// Both strings must match yyyy/MM/dd HH:mm:ss in the default time zone. If either fails to
		// parse, the error is only logged and the timer is left untouched.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			String dateNow = startTime;
			String endTime1  = endTime;
			Date now = formatter.parse(dateNow);
			Date endDate1 = formatter.parse(endTime1);
			// day holds the whole seconds left between the start time and the end time.
			long day = (endDate1.getTime()-now.getTime())/1000;
			if(day>=0){
				// The total is split into hours (not capped at 24), minutes and seconds. For
				// example, 93784 s gives 26 h, 3 min, 4 s.
				int hour=(int) (day/3600);
				int minute=(int)(day%3600)/60;
				int second=(int)((day%3600)%60);
				if(leftTimeView!=null){
					leftTimeView.setTime( hour,minute, second);
					leftTimeView.start();
				}
			}else{
				//时间到了，直接结束
				if(leftTimeView!=null){
					leftTimeView.setTime(0,0, 0);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示参团成员
	 * @param membersJson
	 */
	final void showGroupMembers(String membersJson){
		Gson gson=new Gson();
		try{
			// Parses a JSON array of member beans. The first entry fills the leader slot, and the
			// second, if present, fills the middle slot.
			List<OtherPintuanInfroBean> otherPintuanInfroList=  gson.fromJson(membersJson, new OtherPintuanTypeToken().getType()); 
			if(otherPintuanInfroList!=null && otherPintuanInfroList.size()>0){
				OtherPintuanInfroBean sender=otherPintuanInfroList.get(0);
				if(sender!=null){
					if(tuanzhangSignIv!=null){
						tuanzhangSignIv.setVisibility(View.VISIBLE);
					}
					if(tuanzhangHeadIv!=null){
						ImageLoader.getInstance().displayImage( sender.getUserImg(), tuanzhangHeadIv, App.getInstance().getThumbnailOptions());
					}
					if(tuanzhangNameTv!=null){
						tuanzhangNameTv.setText(sender.getUsernick());
					}
				}
				// With two or more members the middle slot is shown and filled from index 1;
				// entries after the second are not displayed. With exactly one member the middle
				// slot is hidden.
				if(otherPintuanInfroList.size()>=2){
					middleLl.setVisibility(View.VISIBLE);
					OtherPintuanInfroBean sender2=otherPintuanInfroList.get(1);
					if(sender2!=null){
						if(twoHeadIv!=null){
							ImageLoader.getInstance().displayImage( sender2.getUserImg(), twoHeadIv, App.getInstance().getThumbnailOptions());
						}
						if(twoNameTv!=null){
							twoNameTv.setText(sender2.getUsernick());
						}
					}
				}else{
					if(otherPintuanInfroList.size()==1){
						middleLl.setVisibility(View.GONE);
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private class ImagePagerAdapter extends PagerAdapter {
		public ImagePagerAdapter() {
		}

		@Override
		public int getCount() {
			return imageViewList.isEmpty()?0:Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page counts as matching when its object is the ImageView itself, because
			// instantiateItem returns the view.
			return view == object;
		}


		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The pager reports Integer.MAX_VALUE pages so swiping never reaches an end; position
			// modulo the image count maps each page back onto one of the real ImageViews. With 3
			// images, position 7 shows image 1. getCount reports no pages while imageViewList is
			// empty, so this is never reached with an empty list.
			int index=position%imageViewList.size();
			if(index<0){
				index+=imageViewList.size();//置为正
			}
			ImageView imageView=imageViewList.get(index);
			// A view can have only one parent, so the image is detached from its old container
			// before it is added again. With only a few images, the same view is requested for
			// many positions.
			if(imageView.getParent()!=null){
				((ViewGroup)imageView.getParent()).removeView(imageView);
			}
			container.addView((View) imageView); //添加页卡 
			return imageViewList.get(index); //返回当前页卡
		}
	}
}
