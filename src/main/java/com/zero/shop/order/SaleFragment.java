/*
 * Shows a paged, pull-to-refresh grid of goods for one category. loadGoods requests the current
 * page. SaleCallback writes the result into the shared goods, page and hasMore fields, which
 * SaleRefreshListener, SaleScrollListener and setCategory also change, so page must be set first.
 * loadGoods touches loadingView, so reloadIfEmpty and setCategory need onCreateView to have run.
 */
package com.zero.shop.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.GoodItemAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;

import java.util.ArrayList;
import java.util.List;

public class SaleFragment extends Fragment {

	PullToRefreshGridView gridView;
	GoodItemAdapter adapter;
	ImageView backToTopButton;
	View loadingView;
	String category="4";
	boolean loadingMore = false;// 是否再加载更多
	/**
	 * One-based page sent with each request. Scrolling raises it, a failed request lowers it, and
	 * refresh and setCategory reset it to 1.
	 */
	int page = 1;
	boolean hasMore = true;
	private Activity activity;

	/**
	 * The adapter is given this same list object through setGoods when page 1 arrives.
	 */
	List<GoodItemBean> goods = new ArrayList<GoodItemBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		activity = getActivity();
		View view = LayoutInflater.from(activity).inflate(
				R.layout.fragment_nice_sale_layout, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		gridView = (PullToRefreshGridView) view.findViewById(R.id.sale_lv);
		adapter = new GoodItemAdapter(activity);
		backToTopButton = (ImageView) view.findViewById(R.id.back_to_top_iv);
		loadingView = view.findViewById(R.id.loading_ll);
		gridView.setOnRefreshListener(new SaleRefreshListener(this));
		gridView.setOnScrollListener(new SaleScrollListener(this));
		backToTopButton.setOnClickListener(new SaleScrollToTopListener(this));
	}
	
	/**
	 * Requests page 1 only while the list is empty, for example after a failed first load; hasMore
	 * stays unchanged.
	 */
	public void reloadIfEmpty(){
		if(goods.size()==0){
			page = 1;
			loadGoods(false,category);
		}
	}
	
	/**
	 * Resets to page 1 and hasMore, so the new category can page from its start.
	 */
	public void setCategory(String categoryCode){
		page = 1;
		hasMore = true;
		category = categoryCode;
		loadGoods(false,category);
	}

	final void loadGoods(final boolean refresh,String categoryID) {
		if(!refresh&&!loadingMore){
			loadingView.setVisibility(View.VISIBLE);
		}
		// The page and 20 are sent as strings; 20 matches the item count SaleScrollListener needs
		// before it arms paging.
		ApiClient.getInstance().getItemsSellNums("5",categoryID , page + "", "20",new SaleCallback(this,refresh));
	}

}
