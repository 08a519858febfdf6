/*
 * Shows one goods listing in four tabs (综合, 热销, 好评, 价格), each with its own pull-to-refresh
 * multi-column list, adapter, item list, footer and sort state. A tap on a tab header goes through
 * onClick to selectTab, which either switches the visible list or, if that tab is already
 * selected, flips its sort between two sort codes and reloads from page 1. Loads go through
 * loadAllGoods, loadHotGoods, loadSaleGoods or loadPriceGoods, which each call
 * NetworkApi.requestGoodsList with the shared pageNo and a per-tab callback. pageNo and the
 * footView, footLoadingLayout and footLoadingText fields are shared by all four tabs, so selectTab
 * re-points them at the visible tab on every switch.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.zero.shop.R;
import com.zero.shop.adapter.GoodListAdapter;
import com.zero.shop.api.NetworkApi;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 热卖商品页面
 */
public class NiceGoodActivity extends BaseActivity implements
		View.OnClickListener {

	protected static final int DEFAULT_TAB = 2;
	
	/** 作为综合TAB TAB的标识  */
	private static final int TAB_ALL = 0;
	
	/** 作为热销TAB的标识  */
	private static final int TAB_HOT = 1;
	
	/** 作为好评TAB的标识  */
	private static final int TAB_SALE = 2;
	
	/** 作为价格TAB的标识  */
	private static final int TAB_PRICE = 3;
	
	
	/** 综合TAB布局 **/
	private View allTabLayout;
	
	/** 综合TAB文本 **/
	private TextView allTabText;
	
	/** 综合TAB上的箭头  **/
	private ImageView allTabArrow;
	
	/** 综合TAB TAB下的线条 **/
	private View allTabLine;
	/**综合TAB是否选中*/
	private boolean allTabSelected = false;
	/**综合TAB是升序/降序状态*/
	private boolean allSortAsc = true;
	/**综合TAB初始排序方式*/
	String allSortParam = "6";
	
	/** 热销TAB布局 **/
	private View hotTabLayout;
	/** 热销TAB文本 **/
	private TextView hotTabText;
	/** 热销TAB上的箭头  **/
	private ImageView hotTabArrow;
	/** 热销TAB下的线条 **/
	private View hotTabLine;
	/**热销TAB是否选中*/
	private boolean hotTabSelected = false;
	/**热销TAB是升序/降序状态*/
	private boolean hotSortAsc = true;
	/**热销TAB初始排序方式*/
	String hotSortParam = "1";
	
	
	/** 好评TAB布局 **/
	private View saleTabLayout;
	/** 好评TAB文本 **/
	private TextView saleTabText;
	/** 好评TAB上的箭头  **/
	private ImageView saleTabArrow;
	/** 好评TAB下的线条 **/
	private View saleTabLine;
	/**好评TAB是否选中*/
	private boolean saleTabSelected = false;
	/**好评TAB是升序/降序状态*/
	private boolean saleSortAsc = true;
	/**好评TAB初始排序方式*/
	String saleSortParam = "4";
	
	/** 价格TAB布局 **/
	private View priceTabLayout;
	/** 价格TAB文本 **/
	private TextView priceTabText;
	/** 价格TAB上的箭头  **/
	private ImageView priceTabArrow;
	/** 价格TAB下的线条 **/
	private View priceTabLine;
	/**价格TAB是否选中*/
	private boolean priceTabSelected = false;
	/**价格TAB是升序/降序状态*/
	private boolean priceSortAsc = true;
	/**价格TAB初始排序方式*/
	String priceSortParam = "55";
	
	
	
	
	/**综合列表数据适配器*/
	GoodListAdapter allAdapter;
	/**热销列表数据适配器*/
	GoodListAdapter hotAdapter;
	/**好评列表数据适配器*/
	GoodListAdapter saleAdapter;
	/**价格列表数据适配器*/
	GoodListAdapter priceAdapter;
	
	/**综合列表*/
	MultiColumnPullToRefreshListView allList;
	/**热销列表*/
	MultiColumnPullToRefreshListView hotList;
	/**好评列表*/
	MultiColumnPullToRefreshListView saleList;
	/**价格列表*/
	MultiColumnPullToRefreshListView priceList;
	
	
	/** ListView底部加载视图  **/
	View footView;
	
	
	/** ListView底部视图布局  **/
	LinearLayout footLoadingLayout;
	
	/** ListView底部视图text  **/
	TextView footLoadingText;
	
    /** 列表置顶的按钮  **/
	ImageView backToTopIv;
	
	
	/** 综合列表所有的items **/
	List<GoodItemBean> allItems = new ArrayList<GoodItemBean>();
	
	/** 热销列表所有的items **/
	List<GoodItemBean> hotItems = new ArrayList<GoodItemBean>();
	
	/** 评论列表所有的items **/
	List<GoodItemBean> saleItems = new ArrayList<GoodItemBean>();
	
	
	/** 价格列表所有的items **/
	List<GoodItemBean> priceItems = new ArrayList<GoodItemBean>();
	
	
	/**分页加载的页码*/
	int pageNo = 1;
	
	
	/** 综合列表是否还有更多数据 **/
	boolean allHasMore = true;
	
	/** 热销列表是否还有更多数据 **/
	boolean hotHasMore = true;
	
	/** 评论列表是否还有更多数据 **/
	boolean saleHasMore = true;

	/** 价格列表是否还有更多数据 **/
	boolean priceHasMore = true;
	
	/** 是否在加载综合列表 **/
	boolean allLoading = false;
	
	/** 是否在加载热销列表 **/
	boolean hotLoading = false;
	
	/** 是否在加载评论列表 **/
	boolean saleLoading = false;
	
	/** 是否在加载价格列表 **/
	boolean priceLoading = false;
	
	
	/**标题*/
	private String title="";
	
	/**
	 * setContentView must come first because initViews looks views up in that layout.
	 * getStringExtra returns null when the intent has no "title" extra, and that null then
	 * replaces the empty-string default.
	 */
	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.nice_good_activity_layout);
		title = this.getIntent().getStringExtra("title");
		initViews();
	}
	
	/**
	 * Binds the tabs and the four lists, gives each list its own footer, wires listeners, then
	 * opens the first tab. selectTab must run last because it uses every view bound above.
	 */
	private void initViews(){
		bindTabViews();
		// Each list gets a fresh adapter kept in a field; scrollToTop later sets these same
		// adapters on their lists.
		allList = (MultiColumnPullToRefreshListView)findViewById(R.id.list_all);
		allAdapter = new GoodListAdapter(this);
		
		hotList = (MultiColumnPullToRefreshListView)findViewById(R.id.list_hot);
		hotAdapter = new GoodListAdapter(this);
		
		saleList = (MultiColumnPullToRefreshListView)findViewById(R.id.list_sell);
		saleAdapter = new GoodListAdapter(this);
		
		priceList = (MultiColumnPullToRefreshListView)findViewById(R.id.list_price);
		priceAdapter = new GoodListAdapter(this);
		
		//置顶按钮
		backToTopIv = (ImageView)findViewById(R.id.back_to_top_iv);
		backToTopIv.setOnClickListener(this);
		
		//加载更多
		// Each footer is added before any adapter is set on its list.
		allFootView = newFootView(allList);
		hotFootView = newFootView(hotList);
		saleFootView = newFootView(saleList);
		priceFootView = newFootView(priceList);
		// Points the shared footer fields at the 综合 list's footer, matching the tab that selectTab
		// opens at the end; selectTab repeats this on every switch.
		useFootView(allFootView);

		// Each list gets its own refresh and scroll listener, and every listener is given this
		// activity.
		allList.setOnRefreshListener(new AllListRefreshListener(this));
		allList.setOnScrollListener(new AllListScrollListener(this));

		hotList.setOnRefreshListener(new HotListRefreshListener(this));
		hotList.setOnScrollListener(new HotListScrollListener(this));
	
		saleList.setOnRefreshListener(new SaleListRefreshListener(this));
		saleList.setOnScrollListener(new SaleListScrollListener(this));
		
		priceList.setOnRefreshListener(new PriceListRefreshListener(this));
		priceList.setOnScrollListener(new PriceListScrollListener(this));
		
		selectTab(TAB_ALL);
	}
	
	/** 每个列表各自的底部加载视图 **/
	private View allFootView, hotFootView, saleFootView, priceFootView;

	/**
	 * Inflates a new footer from footrefreshview, hides it and attaches it to the given list. A
	 * separate instance is needed per list because one Android View cannot have two parents.
	 */
	private View newFootView(MultiColumnPullToRefreshListView list){
		View v = View.inflate(this, R.layout.footrefreshview, null);
		v.setVisibility(View.GONE);
		list.addFooterView(v);
		return v;
	}

	/**
	 * Re-points footView and its loading layout and text at the given footer, so any code working
	 * on these shared fields acts on the list that owns that footer. selectTab calls it before
	 * touching footView after a switch.
	 */
	private void useFootView(View v){
		footView = v;
		footLoadingLayout = (LinearLayout)v.findViewById(R.id.footloadinglayout);
		footLoadingText = (TextView)v.findViewById(R.id.footloadtv);
	}

	/**
	 * 绑定TAB相关的控件
	 */
	private void bindTabViews(){
		// Each tab's clickable layout routes to onClick, which maps its id to a TAB_ constant; the
		// text, arrow and line are kept so selectTab can restyle all four.
		allTabLayout = findViewById(R.id.all_rl);
		allTabText = (TextView)findViewById(R.id.all_tv);
		allTabArrow = (ImageView)findViewById(R.id.all_iv);
		allTabLine = findViewById(R.id.all_line);
		allTabLayout.setOnClickListener(this);
		
		hotTabLayout = findViewById(R.id.hot_rl);
		hotTabText = (TextView)findViewById(R.id.hot_tv);
		hotTabArrow = (ImageView)findViewById(R.id.hot_iv);
		hotTabLine = findViewById(R.id.hot_line);
		hotTabLayout.setOnClickListener(this);
		
		saleTabLayout = findViewById(R.id.sale_rl);
		saleTabText = (TextView)findViewById(R.id.sale_tv);
		saleTabArrow = (ImageView)findViewById(R.id.sale_iv);
		saleTabLine = findViewById(R.id.sale_line);
		saleTabLayout.setOnClickListener(this);
		
		priceTabLayout = findViewById(R.id.price_rl);
		priceTabText = (TextView)findViewById(R.id.price_tv);
		priceTabArrow = (ImageView)findViewById(R.id.price_iv);
		priceTabLine = findViewById(R.id.price_line);
		priceTabLayout.setOnClickListener(this);
	}
	
	@Override
	public void setupTitleBar(View rootLayout,ImageView leftIv, TextView leftTv,ImageView rightIv, TextView rightTv, View dividerLine) {
		// Puts the intent's title in the left slot in red, fake-bold and at 22sp, and hides the
		// divider; the image slots and right text are left as they are.
		leftTv.setText(title);
		leftTv.setTextColor(getResources().getColor(R.color.title_red));
		leftTv.getPaint().setFakeBoldText(true);
		leftTv.setTextSize(22);
		dividerLine.setVisibility(View.GONE);
	}
	
	/**
	 * 加载综合列表数据
	 */
	final void loadAllGoods(boolean isCache,String sortType) {
		// Only a non-cache load that is not already flagged as loading shows the dialog and hides
		// the list; a cache load skips both. The request is sent in either case, asking for the
		// shared pageNo as a string, so pageNo 3 sends "3".
		if (!isCache && !allLoading) {
			DialogTool.showLoading(this, "加载中..");
			allList.setVisibility(View.GONE);
		}
		
		//确定请求哪一页
		NetworkApi.getInstance().requestGoodsList("5", sortType,pageNo + "", "20",new AllListLoadCallback(this,isCache));
	}

	/**
	 * 加载热销列表数据
	 */
	final void loadHotGoods(boolean isCache, String sortType) {
		// Same flow as loadAllGoods, using the hot list's loading flag and list. The "20" argument
		// matches the 20 items per page that selectTab divides by.
		if (!isCache && !hotLoading) {
			DialogTool.showLoading(this, "加载中..");
			hotList.setVisibility(View.GONE);
		}
		//确定请求哪一页
		NetworkApi.getInstance().requestGoodsList("5", sortType,pageNo + "", "20",new HotListLoadCallback(this,isCache));
	}

	/**
	 * 好评列表数据
	 */
	final void loadSaleGoods(boolean isCache, String sortType) {
		// Same flow as loadAllGoods, using the 好评 list's loading flag and list.
		if (!isCache && !saleLoading) {
			DialogTool.showLoading(this, "加载中..");
			saleList.setVisibility(View.GONE);
		}
		//确定请求哪一页
		NetworkApi.getInstance().requestGoodsList("5", sortType,pageNo + "", "20",new SaleListLoadCallback(this,isCache));
	}

	
	/**
	 * 价格列表数据
	 */
	final void loadPriceGoods(boolean isCache, String sortType) {
		// Same flow as loadAllGoods, using the price list's loading flag and list.
		if (!isCache && !priceLoading) {
			DialogTool.showLoading(this, "加载中..");
			priceList.setVisibility(View.GONE);
		}
		//确定请求哪一页
		NetworkApi.getInstance().requestGoodsList("5", sortType,pageNo + "", "20",new PriceListLoadCallback(this,isCache));
	}
	
	
	/**
	 * 选择某个TAB
	 * @param whichTab 哪一个TAB
	 */
	private void selectTab(int whichTab) {
		// Each case has two branches: a tap on the tab that is already selected flips its sort
		// direction, and a tap on any other tab makes it the only selected one and shows its list.
		// Values other than the four TAB_ constants fall to default and change nothing.
		switch (whichTab) {
		case TAB_ALL:
			// Re-tapping the selected tab toggles between its two sort codes, here "6" and "66",
			// and reloads from page 1, since pages already loaded were fetched with the other
			// order.
			if(allTabSelected){
				//选中状态点击：更改排序方式
				if(allSortAsc){
					allSortAsc = false;
					pageNo = 1;
					allSortParam = "66";
					// After the flip allSortAsc is false, so the arrow becomes icon_up_order. The
					// switch branch below uses the same mapping: true shows icon_down_order and
					// false shows icon_up_order.
					allTabArrow.setBackgroundResource(R.drawable.icon_up_order);
					loadAllGoods(false, allSortParam);
				}else{
					allSortAsc = true;
					pageNo = 1;
					allSortParam = "6";
					allTabArrow.setBackgroundResource(R.drawable.icon_down_order);
					loadAllGoods(false, allSortParam);
				}
			}else{
				//未选中状态点击：
				allTabSelected = true;
				hotTabSelected = false;
				saleTabSelected = false;
				priceTabSelected = false;
				
				allTabText.setTextColor(getResources().getColor(R.color.dis_red));
				allTabLine.setVisibility(View.VISIBLE);
				//根据排序状态 确定显示的图标
				if(allSortAsc){
					allTabArrow.setBackgroundResource(R.drawable.icon_down_order);
				}else{
					allTabArrow.setBackgroundResource(R.drawable.icon_up_order);
				}
				
				// The other tabs turn black with no underline and the neutral icon_no_order arrow,
				// whatever sort state they have saved.
				hotTabText.setTextColor(getResources().getColor(R.color.dis_black));
				hotTabLine.setVisibility(View.GONE);
				hotTabArrow.setBackgroundResource(R.drawable.icon_no_order);
				
				saleTabText.setTextColor(getResources().getColor(R.color.dis_black));
				saleTabLine.setVisibility(View.GONE);
				saleTabArrow.setBackgroundResource(R.drawable.icon_no_order);
				
				priceTabText.setTextColor(getResources().getColor(R.color.dis_black));
				priceTabLine.setVisibility(View.GONE);
				priceTabArrow.setBackgroundResource(R.drawable.icon_no_order);
				
				
				// The shared footer fields must be re-pointed before footView is hidden, or the
				// hide would land on the previous tab's footer.
				useFootView(allFootView);
				allList.setVisibility(View.VISIBLE);
				hotList.setVisibility(View.GONE);
				saleList.setVisibility(View.GONE);
				priceList.setVisibility(View.GONE);
				footView.setVisibility(View.GONE);
				// An empty list is loaded from page 1 with the default code "6". A list that
				// already has items is shown as it is, with no request, and pageNo becomes the
				// number of pages held rounded up: 45 items give (45 + 19) / 20 = 3.
				if(allItems == null || allItems.size() == 0){
					pageNo = 1;
					allSortParam = "6";
					loadAllGoods(false, allSortParam);
				}else{
					// 页码各列表共用：从该列表已加载的页数接着分页
					pageNo = (allItems.size() + 19) / 20;
				}
			}
			break;
		// Same steps as TAB_ALL with the hot tab's fields; its sort toggles between "1" and "11",
		// starting from "1".
		case TAB_HOT:
			if (hotTabSelected) {
				if(hotSortAsc){
					hotSortAsc = false;
					pageNo = 1;
					hotSortParam = "11";
					hotTabArrow.setBackgroundResource(R.drawable.icon_up_order);
					loadHotGoods(false, hotSortParam);
				}else{
					hotSortAsc = true;
					pageNo = 1;
					hotSortParam = "1";
					hotTabArrow.setBackgroundResource(R.drawable.icon_down_order);
					loadHotGoods(false, hotSortParam);
				}
			} else {
				hotTabSelected = true;
				allTabSelected = false;
				saleTabSelected = false;
				priceTabSelected = false;

				hotTabText.setTextColor(getResources().getColor(R.color.dis_red));
				hotTabLine.setVisibility(View.VISIBLE);
				if(hotSortAsc){
					hotTabArrow.setBackgroundResource(R.drawable.icon_down_order);
				}else{
					hotTabArrow.setBackgroundResource(R.drawable.icon_up_order);
				}
				allTabText.setTextColor(getResources().getColor(R.color.dis_black));
				allTabLine.setVisibility(View.GONE);
				allTabArrow.setBackgroundResource(R.drawable.icon_no_order);

				saleTabText.setTextColor(getResources().getColor(R.color.dis_black));
				saleTabLine.setVisibility(View.GONE);
				saleTabArrow.setBackgroundResource(R.drawable.icon_no_order);
				
				
				priceTabText.setTextColor(getResources().getColor(R.color.dis_black));
				priceTabLine.setVisibility(View.GONE);
				priceTabArrow.setBackgroundResource(R.drawable.icon_no_order);
				

				useFootView(hotFootView);
				hotList.setVisibility(View.VISIBLE);
				allList.setVisibility(View.GONE);
				saleList.setVisibility(View.GONE);
				priceList.setVisibility(View.GONE);
				footView.setVisibility(View.GONE);
				// An empty hot list loads page 1 with "1". Otherwise pageNo is taken from this
				// list's size, so 20 items give (20 + 19) / 20 = 1, overwriting whatever page
				// another tab left.
				if(hotItems == null || hotItems.size() == 0){
					pageNo = 1;
					hotSortParam = "1";
					loadHotGoods(false, hotSortParam);
				}else{
					// 页码各列表共用：从该列表已加载的页数接着分页
					pageNo = (hotItems.size() + 19) / 20;
				}
			}
			break;
		// Same steps as TAB_ALL with the 好评 tab's fields; its sort toggles between "4" and "44",
		// starting from "4".
		case TAB_SALE:
			if (saleTabSelected) {
				if(saleSortAsc){
					saleSortAsc = false;
					pageNo = 1;
					saleSortParam = "44";
					saleTabArrow.setBackgroundResource(R.drawable.icon_up_order);
					loadSaleGoods(false, saleSortParam);
				}else{
					saleSortAsc = true;
					pageNo = 1;
					saleSortParam = "4";
					saleTabArrow.setBackgroundResource(R.drawable.icon_down_order);
					loadSaleGoods(false, saleSortParam);
				}
			} else {
				saleTabSelected = true;
				allTabSelected = false;
				hotTabSelected = false;
				priceTabSelected = false;

				saleTabText.setTextColor(getResources().getColor(R.color.dis_red));
				saleTabLine.setVisibility(View.VISIBLE);
				
				if(saleSortAsc){
					saleTabArrow.setBackgroundResource(R.drawable.icon_down_order);
				}else{
					saleTabArrow.setBackgroundResource(R.drawable.icon_up_order);
				}
				allTabText.setTextColor(getResources().getColor(R.color.dis_black));
				allTabLine.setVisibility(View.GONE);
				allTabArrow.setBackgroundResource(R.drawable.icon_no_order);

				hotTabText.setTextColor(getResources().getColor(R.color.dis_black));
				hotTabLine.setVisibility(View.GONE);
				hotTabArrow.setBackgroundResource(R.drawable.icon_no_order);

				priceTabText.setTextColor(getResources().getColor(R.color.dis_black));
				priceTabLine.setVisibility(View.GONE);
				priceTabArrow.setBackgroundResource(R.drawable.icon_no_order);

				useFootView(saleFootView);
				saleList.setVisibility(View.VISIBLE);
				hotList.setVisibility(View.GONE);
				allList.setVisibility(View.GONE);
				priceList.setVisibility(View.GONE);
				footView.setVisibility(View.GONE);
				if(saleItems == null || saleItems.size() == 0){
					pageNo = 1;
					saleSortParam = "4";
					loadSaleGoods(false, saleSortParam);
				}else{
					// 页码各列表共用：从该列表已加载的页数接着分页
					pageNo = (saleItems.size() + 19) / 20;
				}
			}
			break;
		// Same steps as TAB_ALL with the price tab's fields. Here the default code is "55" and the
		// first flip goes to "5".
		case TAB_PRICE:
			if (priceTabSelected) {
				if(priceSortAsc){
					priceSortAsc = false;
					pageNo = 1;
					priceSortParam = "5";
					priceTabArrow.setBackgroundResource(R.drawable.icon_up_order);
					loadPriceGoods(false, priceSortParam);
				}else{
					priceSortAsc = true;
					pageNo = 1;
					priceSortParam = "55";
					priceTabArrow.setBackgroundResource(R.drawable.icon_down_order);
					loadPriceGoods(false, priceSortParam);
				}
			} else {
				priceTabSelected = true;
				allTabSelected = false;
				hotTabSelected = false;
				saleTabSelected = false;

				priceTabText.setTextColor(getResources().getColor(R.color.dis_red));
				priceTabLine.setVisibility(View.VISIBLE);
				
				if(priceSortAsc){
					priceTabArrow.setBackgroundResource(R.drawable.icon_down_order);
				}else{
					priceTabArrow.setBackgroundResource(R.drawable.icon_up_order);
				}
				allTabText.setTextColor(getResources().getColor(R.color.dis_black));
				allTabLine.setVisibility(View.GONE);
				allTabArrow.setBackgroundResource(R.drawable.icon_no_order);

				hotTabText.setTextColor(getResources().getColor(R.color.dis_black));
				hotTabLine.setVisibility(View.GONE);
				hotTabArrow.setBackgroundResource(R.drawable.icon_no_order);

				saleTabText.setTextColor(getResources().getColor(R.color.dis_black));
				saleTabLine.setVisibility(View.GONE);
				saleTabArrow.setBackgroundResource(R.drawable.icon_no_order);
				
				useFootView(priceFootView);
				priceList.setVisibility(View.VISIBLE);
				saleList.setVisibility(View.GONE);
				hotList.setVisibility(View.GONE);
				allList.setVisibility(View.GONE);
				footView.setVisibility(View.GONE);
				// An empty price list loads page 1 with "55"; otherwise a single item gives (1 +
				// 19) / 20 = 1.
				if(priceItems == null || priceItems.size() == 0){
					pageNo = 1;
					priceSortParam = "55";
					loadPriceGoods(false, priceSortParam);
				}else{
					// 页码各列表共用：从该列表已加载的页数接着分页
					pageNo = (priceItems.size() + 19) / 20;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks on views with ids other than these five are ignored.
		switch(v.getId()){
		case R.id.back_to_top_iv://回到顶部
			scrollToTop();
			break;
		case R.id.hot_rl:
			selectTab(TAB_HOT);
			break;
		case R.id.all_rl:
			selectTab(TAB_ALL);
			break;
		case R.id.sale_rl:
			selectTab(TAB_SALE);
			break;
		case R.id.price_rl:
			selectTab(TAB_PRICE);
			break;
		}
	}
	/**
	 * 置顶，回滚至顶部
	 */
	private void scrollToTop(){
		// Checks the lists in a fixed order and acts only on the first one that is visible.
		// Setting its adapter again is how the list returns to its first item, and the back-to-top
		// button is then hidden.
		if(allList != null && allList.getVisibility() == View.VISIBLE){
			allList.setAdapter(allAdapter);
			if(backToTopIv.getVisibility() == View.VISIBLE){
				backToTopIv.setVisibility(View.GONE);
			}
		}else if(hotList != null && hotList.getVisibility() == View.VISIBLE){
			hotList.setAdapter(hotAdapter);
			if(backToTopIv.getVisibility() == View.VISIBLE){
				backToTopIv.setVisibility(View.GONE);
			}
		}else if(saleList != null && saleList.getVisibility() == View.VISIBLE){
			saleList.setAdapter(saleAdapter);
			if(backToTopIv.getVisibility() == View.VISIBLE){
				backToTopIv.setVisibility(View.GONE);
			}
		}else if(priceList != null && priceList.getVisibility() == View.VISIBLE){
			priceList.setAdapter(priceAdapter);
			if(backToTopIv.getVisibility() == View.VISIBLE){
				backToTopIv.setVisibility(View.GONE);
			}
		}
	}
}
