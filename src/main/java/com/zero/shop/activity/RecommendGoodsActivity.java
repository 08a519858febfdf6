/*
 * Lists goods for the recommendation ids passed in the intent, 20 per page, in a pull-to-refresh
 * grid. initViews attaches the adapter and the refresh and scroll listeners, then loads page 1.
 * The page, hasMore, isLoading and goodsList fields are package-private state next to the
 * listeners and RecommendGoodsCallback, each of which holds this activity.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.DisGoodAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统推荐商品列表
 * 
 */
public class RecommendGoodsActivity extends BaseActivity {
	private String recIds;
	/**最顶上的标题*/
	private String title;
	PullToRefreshGridView listView;
	View loadingLayout;
	/**
	 * Page number sent with each request; loadFirstPageIfEmpty resets it to 1.
	 */
	int page = 1;
	boolean hasMore = true;
	boolean isLoading = false;
	List<RecommendGoodDetailBean> goodsList = new ArrayList<RecommendGoodDetailBean>();
	DisGoodAdapter adapter;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.recommend_goods_activity_layout);
		title=getIntent().getStringExtra("title");
		recIds=getIntent().getStringExtra("recids");
		initViews();
	}

	private void initViews() {
		loadingLayout = findViewById(R.id.loading_ll);
		listView = (PullToRefreshGridView) findViewById(R.id.column_Listview);
		adapter = new DisGoodAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RecommendRefreshListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		// 加载信息列表
		loadFirstPageIfEmpty();
	}

	/**
	 * 列表为空时加载第一页
	 */
	public void loadFirstPageIfEmpty() {
		// Only an empty list triggers a load, so calling this while goods are present does
		// nothing.
		if (goodsList.size() == 0) {
			page = 1;
			loadGoods(false);
		}
	}

	void loadGoods(boolean fromPullToRefresh) {
		// The loading layout appears only for loads not started by pull-to-refresh, and only while
		// isLoading is false.
		if (!fromPullToRefresh && !isLoading) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		// Sends recIds, the page and a fixed size of 20 to searchByItem; the flag is passed on to
		// the callback.
		ApiClient.getInstance().searchByItem(recIds, page + "", "20", new RecommendGoodsCallback(this, fromPullToRefresh));
	}


	// 初始化
	@Override
	public void initTitleBar(View titlebar, ImageView backIv, TextView titleTv,
							 ImageView rightIv, TextView rightTv, View view_line) {
		//系统推荐
		if(!TextUtils.isEmpty(title)){
			// Uses the intent title when it is non-empty and a fixed store name otherwise; text
			// size 17 applies in both cases.
			titleTv.setText(title);
		}else{
			titleTv.setText("乐购商城");
		}
		titleTv.setTextSize(17);
	}
}
