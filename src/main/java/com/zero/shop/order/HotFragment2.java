/*
 * Shows a pull-to-refresh grid of goods and starts loading pages through ApiClient as soon as its
 * view is built. Its helpers share state with it through package fields. HotRefreshListener2
 * restarts from page 1, HotScrollListener2 advances page at the end of the grid, and
 * HotGoodsCallBack fills goods and the adapter from each response. When created by
 * DiscoverFragment2, it also takes the activity's back-to-top image and registers
 * HotTopImageBinder to answer it.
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
import com.zero.shop.adapter.GoodAdapter2;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门
 */
public class HotFragment2 extends Fragment {
	private Activity activity;
	PullToRefreshGridView gridView;
	GoodAdapter2 adapter;
	View loadingView;
	ImageView headerImage;
	List<GoodItemBean> goods = new ArrayList<GoodItemBean>();
	/**
	 * Number of the page most recently requested, starting at 1. Refresh resets it to 1, and a
	 * failed later page rolls it back by one.
	 */
	int page = 1;
	boolean hasMore = true;
	/**
	 * Set true by HotScrollListener2 before a load-more. While it is true, non-refresh loads
	 * neither show nor hide loadingView.
	 */
	boolean loading = false;
	private DiscoverFragment2 discoverFragment;

	/**
	 * Leaves discoverFragment null, so initViews skips the back-to-top wiring.
	 */
	public HotFragment2() {
	}

	public HotFragment2(DiscoverFragment2 discoverFragment) {
		this.discoverFragment = discoverFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		activity = getActivity();
		View view = LayoutInflater.from(activity).inflate(
				R.layout.fragment_discover_hot_layout, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		loadingView = view.findViewById(R.id.loading_ll);
		gridView = (PullToRefreshGridView) view
				.findViewById(R.id.multi_list_hot);
		adapter = new GoodAdapter2(activity);
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(new HotRefreshListener2(this));
		gridView.setOnScrollListener(new HotScrollListener2(this));
		if (discoverFragment != null) {
			headerImage = discoverFragment.getTopImage();
			discoverFragment.setHotImageListener(new HotTopImageBinder(this));
		}
		// Loads the first page immediately. Because goods is a field, a rebuilt view with goods
		// already filled sends no request.
		refreshIfEmpty();
	}

	public void refreshIfEmpty() {
		if (goods.size() == 0) {
			page = 1;
			loadGoods(false);
		}
	}

	void loadGoods(boolean refresh) {
		// Refresh loads skip the overlay because the pull-to-refresh header already shows
		// progress. A null loadingView also skips it, but the request is still sent.
		if (!refresh && !loading && loadingView != null)
			loadingView.setVisibility(View.VISIBLE);
		ApiClient.getInstance().getItemsSellNums("1", "1", page + "",
				"20", new HotGoodsCallBack(this, refresh));
	}
}
