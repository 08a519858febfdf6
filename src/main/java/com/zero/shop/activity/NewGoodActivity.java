/*
 * Shows a pull-to-refresh grid of goods, titled from the "title" intent extra, with a back-to-top
 * button. initViews wires the adapter and the refresh and scroll listeners, each given this
 * activity, then requests page 1 if the list is empty. loadGoods sends the current pageNum and
 * tells its callback whether the load is a refresh. goodList, pageNum, hasMore and loading are
 * package-visible, so the listeners and callback can use them.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.GoodAdapter2;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class NewGoodActivity extends BaseActivity implements OnClickListener {

	private String titleText;

	PullToRefreshGridView gridView;
	GoodAdapter2 adapter;
	ImageView backToTopView;

	@Override
	public void initData(Bundle bundle) {
		setContentView(R.layout.new_good_activity_layout);
		titleText = getIntent().getStringExtra("title");
		initViews();
	}

	private void initViews() {
	    backToTopView = (ImageView) findViewById(R.id.back_to_top_iv);
	    backToTopView.setOnClickListener(this);

	    gridView = (PullToRefreshGridView) findViewById(R.id.list);
        adapter = new GoodAdapter2(this);
        gridView.setAdapter(adapter);
        gridView.setOnRefreshListener(new NewGoodRefreshListener(this));
        gridView.setOnScrollListener(new NewGoodScrollListener(this));

        loadFirstPageIfEmpty();
	}

	@Override
	public void initTitleBar(View titleBar, ImageView leftImage, TextView titleTextView, ImageView rightImage, TextView rightText, View bottomLine) {
		titleTextView.setText(titleText);
		titleTextView.setTextColor(getResources().getColor(R.color.title_red));
		titleTextView.getPaint().setFakeBoldText(true); // 加粗
		titleTextView.setTextSize(22.0F);
	}

	List<GoodItemBean> goodList = new ArrayList<GoodItemBean>();
	int pageNum = 1;
	boolean hasMore = true;
	boolean loading = false;


	void loadGoods(boolean isRefresh) {
	    // The loading dialog appears only for a load that is neither a refresh nor started while
	    // loading is true. A pull refresh never shows it; the first load shows it while loading is
	    // still false.
	    if (!(isRefresh || loading)) {
	        LoadingDialog.show(this, "加载中..");
	    }

		// Fixed arguments "0" and "2", the page as a string, and a page size of "20".
		ApiClient.getInstance().getItemsSellNums("0", "2", pageNum + "", "20", new NewGoodLoadCallback(this, isRefresh));
	}

	public void loadFirstPageIfEmpty() {
		// Resets to page 1 and loads only when no goods are held yet; otherwise it does nothing.
		if (goodList.size() == 0) {
			pageNum = 1;
			loadGoods(false);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 回到顶端
		case R.id.back_to_top_iv:
			((GridView) gridView.getRefreshableView()).setSelection(0);
			if (backToTopView.getVisibility() == View.VISIBLE) {
				backToTopView.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

}
