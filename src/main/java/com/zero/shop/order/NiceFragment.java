/*
 * Shows a pull-to-refresh grid of goods loaded page by page through ApiClient.
 * NiceRefreshListener, NiceScrollListener and NiceGoodsCallBack read and write its package fields.
 * Unlike HotFragment2, it does not load when its view is built. Its first request comes from
 * DiscoverFragment2 calling refreshIfEmpty when the nice tab is selected. When given a
 * DiscoverFragment2, it shares the activity's back-to-top image and registers NiceTopImageBinder.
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
import com.zero.shop.adapter.NiceGoodAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 惊喜
 */ 
public class NiceFragment extends Fragment {
	private Activity activity;
	PullToRefreshGridView gridView;
	NiceGoodAdapter adapter;
	View loadingView;
	ImageView headerImage;
	List<GoodItemBean> goods = new ArrayList<GoodItemBean>();
	/**
	 * Number of the page most recently requested, starting at 1. Refresh resets it, and a failed
	 * later page rolls it back by one.
	 */
	int page = 1;
	/**
	 * Set true by NiceScrollListener before a load-more. While it is true, non-refresh loads
	 * neither show nor hide loadingView.
	 */
	boolean loading = false;
	boolean hasMore = true;
	private DiscoverFragment2 discoverFragment;

	/**
	 * Leaves discoverFragment null, so initViews skips the back-to-top wiring.
	 */
	public NiceFragment() {
	}

	public NiceFragment(DiscoverFragment2 discoverFragment) {
		this.discoverFragment = discoverFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		activity = getActivity();
		View view = LayoutInflater.from(activity).inflate(
				R.layout.fragment_discover_nice_layout, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		loadingView = view.findViewById(R.id.loading_ll);
		gridView = (PullToRefreshGridView) view
				.findViewById(R.id.multi_list_nice);
		adapter = new NiceGoodAdapter(activity);
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(new NiceRefreshListener(this));
		gridView.setOnScrollListener(new NiceScrollListener(this));

		if (discoverFragment != null) {
			headerImage = discoverFragment.getTopImage();
			discoverFragment.setNiceImageListener(new NiceTopImageBinder(this));
		}
	}

	/**
	 * Runs on every selection of the nice tab. Once goods holds items, reselecting the tab sends
	 * no request.
	 */
	public void refreshIfEmpty() {
		if (goods == null || goods.size() == 0) {
			page = 1;
			loadGoods(false);
		}
	}

	void loadGoods(boolean refresh) {
		// Refresh loads skip the overlay because the pull header shows progress. If the view is
		// not built yet, loadingView is null and only the request is sent.
		if (!refresh && !loading && loadingView != null)
			loadingView.setVisibility(View.VISIBLE);
		ApiClient.getInstance().getItemsSellNums("5", "4", page + "",
				"20", new NiceGoodsCallBack(this, refresh));
	}
}
