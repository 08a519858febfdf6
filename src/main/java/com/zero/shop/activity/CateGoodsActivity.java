/*
 * Shows the goods of one category in a paged grid, under a horizontal strip of category tabs built
 * from a list passed in the intent. initData copies the non-null categories and the starting
 * index, then initViews inflates one tab per category. selectCategory is the single entry point
 * for switching: it highlights the tab, resets paging to page 1 and calls loadGoods, which sends
 * the request to CateGoodsCallBack. A tab tap or a horizontal swipe, detected in
 * dispatchTouchEvent, changes selectedPosition. After a swipe, scrollToCategory scrolls the strip
 * so the chosen tab sits at its centre.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.CateGoodAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.CateGoodBean;
import com.zero.shop.bean.CateLeftBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详细
 * */

@SuppressLint("ClickableViewAccessibility") public class CateGoodsActivity extends BaseActivity {

	private VelocityTracker velocityTracker;
	private int selectedPosition = 0;
	private String selectedCateName = "";
	private List<CateLeftBean> intentCateList = new ArrayList<CateLeftBean>();
	/**
	 * Holds only the non-null entries of intentCateList; the tab arrays and the swipe bounds are
	 * sized from this list.
	 */
	private List<CateLeftBean> cateLeftList = new ArrayList<CateLeftBean>();//用来做展示的列表
	
	// 滚动栏宽度
	private int scrollViewWidth = 0;
	// 滚动栏中心点坐标
	private int scrollViewCenter = 0;
	
	List<CateGoodBean> goodsList = new ArrayList<CateGoodBean>();
	PullToRefreshGridView goodsGridView;
	CateGoodAdapter goodsAdapter;
	int pageNumber = 1;
	boolean hasMoreData = true;
	int currentCateIndex = 0;

	private View.OnClickListener categoryClickListener = new CateTabClickListener(this);

	private HorizontalScrollView categoryScrollView;
	private TextView[] categoryTextViews;
	private View[] categoryLines;
	private View[] categoryViews;
	
	ImageView backToTopView;
	
	@Override
	public void initData(Bundle saveInstanceState) {
		// 将布局文件设置给Activity
		setContentView(R.layout.cate_goods_activity_layout);
		selectedCateName = getIntent().getStringExtra("selected_cate_name");
		selectedPosition = getIntent().getIntExtra("selected_goods_position", 0);
		// The caller must pass this list, because the loop below throws a NullPointerException on
		// a null list.
		intentCateList = (List<CateLeftBean>) getIntent()
				.getSerializableExtra("selected_goods_list");
		for (CateLeftBean catebean : intentCateList) {
			if (catebean != null) {
				cateLeftList.add(catebean);
			}
		}
		
		initViews();
	}

	private void initViews() {
		categoryScrollView = (HorizontalScrollView) findViewById(R.id.hs);
		goodsGridView = (PullToRefreshGridView) findViewById(R.id.good_list_gv);
		goodsAdapter = new CateGoodAdapter(this);
		backToTopView = (ImageView)findViewById(R.id.back_to_top_iv);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.cate_ll);
		if (cateLeftList != null && cateLeftList.size() > 0) {
			categoryTextViews = new TextView[cateLeftList.size()];
			categoryLines = new View[cateLeftList.size()];
			categoryViews = new View[cateLeftList.size()];
			for (int i = 0; i < cateLeftList.size(); i++) {
				CateLeftBean bean = cateLeftList.get(i);
				if (bean != null) {
					View categoryView = LayoutInflater.from(this).inflate(
							R.layout.item_cate_good_title, null);
					// The tab's view id is set to its index i in cateLeftList.
					categoryView.setId(i);
					categoryView.setOnClickListener(categoryClickListener);
					TextView categoryText = (TextView) categoryView
							.findViewById(R.id.cate_name_tv);
					View lineView = categoryView.findViewById(R.id.line);
					categoryText.setText(bean.getName());

					mainLayout.addView(categoryView);
					categoryTextViews[i] = categoryText;
					categoryLines[i] = lineView;
					categoryViews[i] = categoryView;
				}
			}
			// This highlights the starting category and loads its first page. The index must be
			// within the list, or the array access in selectCategory throws.
			selectCategory(selectedPosition);
		}
		goodsGridView.setOnScrollListener(new CateGoodsScrollListener(this));
		backToTopView.setOnClickListener( new CateGoodsScrollTopListener(this));
	}
	
	/**
	 * The swipe thresholds are in pixels, and MAX_VELOCITY is in pixels per second, matching
	 * computeCurrentVelocity(1000).
	 */
	private static final int SWIPE_THRESHOLD = 100;
	private static final int VERTICAL_THRESHOLD = 100;
	private static final int MAX_VELOCITY = 1000;
	
	/**
	 * These are raw screen coordinates, so the gesture is measured independently of which child
	 * view receives the touch.
	 */
	private float downRawX;
	private float downRawY;
	private float upRawX;
	private float upRawY;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean isScrolling = true;
		// Every event is fed to the tracker before the switch, so the tracker exists when
		// getAbsYVelocity runs on ACTION_UP.
		this.trackVelocity(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downRawX = event.getRawX();
			this.downRawY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// 只处理起点在顶部区域以下的手势
			if(downRawY > 280.0F){
				this.upRawX = event.getRawX();
				this.upRawY = event.getRawY();
				int deltaX = (int) (this.upRawX - this.downRawX);
				int deltaY = (int) (this.upRawY - this.downRawY);
				int absYVelocity = this.getAbsYVelocity();
				// 终点和起点X的水平相差大于某个程度，Y竖直相差不超过某个程度时才响应滑动事件
				if (deltaX > SWIPE_THRESHOLD && deltaY < VERTICAL_THRESHOLD
						&& deltaY > -VERTICAL_THRESHOLD
						&& absYVelocity < MAX_VELOCITY
						&& selectedPosition > 0) {
					selectedPosition--;
					this.selectCategory(selectedPosition);
					this.scrollToCategory(selectedPosition);
					// A recognised swipe returns true without calling super, so child views never
					// receive this ACTION_UP.
					return isScrolling;
				}
				else if (deltaX < -SWIPE_THRESHOLD && deltaY < VERTICAL_THRESHOLD
						&& deltaY > -VERTICAL_THRESHOLD
						&& absYVelocity < MAX_VELOCITY
						&& selectedPosition < cateLeftList.size() - 1) {
					selectedPosition++;
					this.selectCategory(selectedPosition);
					this.scrollToCategory(selectedPosition);
					return isScrolling;
				}
				// The tracker is recycled here; the next event obtains a fresh one in
				// trackVelocity.
				this.recycleVelocityTracker();	
			}		
			break;
		default:
			break;
		}
		isScrolling = super.dispatchTouchEvent(event);
		return isScrolling;
	}
	
	/**
	 * 根据索引完成tab的自动滚动
	 * @param index 点中的tab的索引
	 */
	void scrollToCategory(int index) {		
		//计算偏移量
		//偏移量=[点中项的左边] - [滚动栏宽度的一半] + [点中项的宽度的一半]
		int x = (categoryViews[index].getLeft() - this.getScrollCenter())
				+ (this.getViewWidth(categoryViews[index]) / 2);
		//根据偏移量，完成scroll
		categoryScrollView.smoothScrollTo(x, 0);
	}
	
	/**
	 * The loop assumes a tab exists at every other index, and it recolours all tabs except the
	 * chosen one.
	 */
	void selectCategory(int index) {
		//重置颜色
		for (int i = 0; i < categoryTextViews.length; i++) {
			if (i != index) {
				categoryTextViews[i].setTextColor(getResources().getColor(R.color.search_category_normal));
				categoryLines[i].setVisibility(View.GONE);
			}
		}
		categoryTextViews[index].setTextColor(getResources().getColor(R.color.text_color_good_price));
		categoryLines[index].setVisibility(View.VISIBLE);
		currentCateIndex = index;
		//由于选择了不同的商品 页码设置为默认为1
		pageNumber = 1;
		hasMoreData = true;
		loadGoods(index);
	}
	
	final void loadGoods(int selectIndex){
		// The grid is hidden with INVISIBLE rather than GONE, so it keeps its layout space while
		// the first page loads.
		if(pageNumber==1){
			LoadingDialog.show(this,"");
			goodsGridView.setVisibility(View.INVISIBLE);
		}
		// The category id is read from intentCateList, not cateLeftList, at the given index. Each
		// request asks for 20 items of the current page.
		CateLeftBean selectedCate = this.intentCateList.get(selectIndex);
		String cId = selectedCate.getCId()+"";
		ApiClient.getInstance().selectItemCIdClass(cId, pageNumber+"","20",
				new CateGoodsCallBack(this));
	}

	@Override
	public void initTitleBar(View titleBar, ImageView leftImageView, TextView titleTextView,
			ImageView rightImageView, TextView rightTextView, View rightLayout) {
		if(!TextUtils.isEmpty(selectedCateName)){
			titleTextView.setText(selectedCateName);
		}else{
			titleTextView.setText("商品类目");
		}
	}
	
	/**
	 * 计算滚动栏的中点,执行一次后从缓存中取
	 * @return 滚动栏中心点坐标
	 */
	private int getScrollCenter() {
		// A value of 0 means "not yet measured". If the strip has not been laid out yet, its width
		// is 0, so the centre is measured again on the next call. For example, a strip 400 wide
		// gives a cached centre of 200, so a tab at left 600 and width 120 scrolls to 600 - 200 +
		// 60 = 460.
		if (0 == this.scrollViewCenter) {
			this.scrollViewCenter = this.getScrollViewWidth() / 2;
		}
		return this.scrollViewCenter;
	}
	
	/**
	 * 获取滚动栏宽度,执行一次后从缓存中取
	 * @return 滚动栏宽度
	 */
	private int getScrollViewWidth() {
		if (0 == this.scrollViewWidth) {
			this.scrollViewWidth = this.categoryScrollView.getRight()
					- this.categoryScrollView.getLeft();
		}
		return this.scrollViewWidth;
	}

	private int getViewWidth(final View object) {
		return object.getRight() - object.getLeft();
	}
	
	private void trackVelocity(final MotionEvent event) {
		if (null == this.velocityTracker) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(event);
	}
	
	private void recycleVelocityTracker() {
		this.velocityTracker.recycle();
		this.velocityTracker = null;
	}
	
	private int getAbsYVelocity() {
		// The unit 1000 gives the velocity in pixels per second. The float is truncated to an int
		// before its absolute value is taken.
		this.velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) this.velocityTracker.getYVelocity());
	}
	
}
