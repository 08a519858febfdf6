package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.FeedGoodAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's saved goods in a pull-to-refresh grid, fetched 20 per page through
 * getCollectList. pageNo, hasMore and goodsList are package-visible state. The refresh and scroll
 * listener objects, built with this activity, can change this state before they call
 * loadCollection. The first load runs from initViews with isAppend false.
 */
public class MyCollectionActivity extends BaseActivity{

	PullToRefreshGridView collectionGridView;
	FeedGoodAdapter collectionAdapter;
	LinearLayout emptyLayout;

	int pageNo = 1;

	boolean hasMore = true;

	List<GoodItemBean> goodsList = new ArrayList<GoodItemBean>();



	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.my_collection_activitiy_layout);
		initViews();
	}

	private void initViews(){
		collectionGridView = (PullToRefreshGridView)findViewById(R.id.column_multi_lsitview);
		collectionAdapter = new FeedGoodAdapter(this);
		collectionGridView.setAdapter(collectionAdapter);
		emptyLayout = (LinearLayout)findViewById(R.id.no_collection);
		collectionGridView.setOnRefreshListener(new CollectionRefreshListener(this));
		collectionGridView.setOnScrollListener(new CollectionScrollListener(this));
		loadCollection(false);
	}

	void loadCollection(boolean isAppend){
		// Requests page pageNo with a page size of "20". isAppend is handed to
		// CollectionListCallback, which decides how to apply the results.
		ApiClient.getInstance().getCollectList(pageNo + "", "20", new CollectionListCallback(this, isAppend));
	}

	@Override
	public void initTitleBar(View lefrLayout, ImageView leftImg, TextView titleName,
							 ImageView rightImg, TextView rightTxt, View rightLayout) {
		titleName.setText("我的收藏");
	}


}
