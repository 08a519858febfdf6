/*
 * Shows a pull-to-refresh grid of recommended goods for the code passed in the "type" intent
 * extra, under a title taken from the "title" extra. initData inflates the layout and reads both
 * extras. initView then wires the grid, its adapter, separate refresh and scroll listener objects
 * and the back-to-top button, and asks for the first page. Requests go through ApiClient with
 * pageIndex and a page size of 20, and NewZoneLoadCallback receives this activity and the isAppend
 * flag.
 */
package com.zero.shop.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.RecommendGoodAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class NewZoneActivity extends BaseActivity implements View.OnClickListener {

	private String title;
	private String type;
	PullToRefreshGridView gridView;
	RecommendGoodAdapter adapter;
	List<RecommendBean> recommendList = new ArrayList<RecommendBean>();
	ImageView backToTopView;
	int pageIndex = 1;
	boolean firstLoad = true;
	boolean loading = false;
	Context context;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_newzone);

		context = this;

		// Either extra is null when the launching intent omits it; type is passed unchanged into
		// every request.
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		initView();
	}

	private void initView() {
		backToTopView = (ImageView) findViewById(R.id.back_to_top_iv);
		backToTopView.setOnClickListener(this);

		gridView = (PullToRefreshGridView) findViewById(R.id.multi_list_hot);
		adapter = new RecommendGoodAdapter(this);
		gridView.setAdapter(adapter);

		gridView.setOnRefreshListener(new NewZoneRefreshListener(this));
		gridView.setOnScrollListener(new NewZoneScrollListener(this));


		// Runs last so the adapter is already attached when the first result comes back.
		loadData();
	}

	public void loadData() {

		// Only an empty list triggers a load, so calls made after data has arrived do nothing; the
		// page counter restarts at 1 for that first request.
		if (recommendList.size() == 0) {
			pageIndex = 1;
			requestList(false);
		}
	}

	void requestList(boolean isAppend) {
		// 加载更多时不显示loading提示
		if (!isAppend && !loading)
			LoadingDialog.show(NewZoneActivity.this, "加载中..");
		// pageIndex is sent as text, e.g. page 3 becomes "3".
		ApiClient.getInstance().getRecommend(type, pageIndex + "", "20",
						new NewZoneLoadCallback(this, isAppend));
	}


	@Override
	public void initTitleBar(View titleBar, ImageView backIv,
			TextView titleTv, ImageView rightIv, TextView rightTv, View line) {
		titleTv.setText(title);
		titleTv.setTextColor(getResources().getColor(R.color.title_red));
		titleTv.getPaint().setFakeBoldText(true);
		titleTv.setTextSize(22);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_to_top_iv:
			((GridView) gridView.getRefreshableView()).setSelection(0);
			
			// Jumping to the first item also hides the button if it is showing.
			if(backToTopView.getVisibility()==View.VISIBLE)
				backToTopView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}




	
}
