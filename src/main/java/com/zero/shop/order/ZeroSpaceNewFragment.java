/*
 * Shows a paged goods grid with pull-to-refresh. Every load goes through loadGoods, which sends
 * zone "2", sortKey, page and a page size of "20" to getItemsSellNums, then lets HotListCallBack
 * handle the reply along with the refresh flag. page, hasMore and loading are shared between the
 * handlers: onRefresh and sort reset page to 1, and onScroll moves it forward.
 */
package com.zero.shop.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.ZeroSpaceGoodAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 0元专区 最新: goods of zone "2", 20 a page, sorted by sortKey ("2" newest first, "22" oldest
 * first); pull to refresh, scroll to the end for the next page.
 */
public class ZeroSpaceNewFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<GridView>,
		AbsListView.OnScrollListener {

	PullToRefreshGridView gridView;
	ZeroSpaceGoodAdapter adapter;
	View loadingView;
	/** 是否在加载更多 */
	boolean loading = false;
	int page = 1;
	boolean hasMore = true;
	/**
	 * Sent as the sort argument of every request; sort and subclass constructors replace it.
	 */
	String sortKey = "2";
	List<GoodItemBean> goods = new ArrayList<GoodItemBean>();
	/**
	 * layoutId and gridId let a subclass swap the inflated layout and grid; they must be set
	 * before onCreateView runs.
	 */
	int layoutId = R.layout.fragment_zero_new_layout;
	int gridId = R.id.new_lv;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(layoutId, container, false);
		gridView = (PullToRefreshGridView) view.findViewById(gridId);
		loadingView = view.findViewById(R.id.loading_ll);
		adapter = new ZeroSpaceGoodAdapter(getActivity());
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(this);
		gridView.setOnScrollListener(this);
		return view;
	}

	/**
	 * Loads page 1 only when nothing is shown yet.
	 */
	public void refresh() {
		// Does nothing once goods holds any item, so showing the tab again does not reload it.
		if (goods.size() == 0) {
			page = 1;
			loadGoods(false);
		}
	}

	public void sort(String key) {
		sortKey = key;
		page = 1;
		// A new sort restarts from page 1 even when goods already holds items, unlike refresh.
		hasMore = true;
		loadGoods(false);
	}

	final void loadGoods(boolean refresh) {
		// Pull-to-refresh has its own indicator and a next-page load sets loading, so the full
		// loadingView appears only for first loads and sorts.
		if (!refresh && !loading) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// page is sent as a string; HotListCallBack receives the refresh flag given here.
		ApiClient.getInstance().getItemsSellNums("2", sortKey, page + "", "20", new HotListCallBack(this, refresh));
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		page = 1;
		hasMore = true;
		loadGoods(true);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last item of a full page is on screen: load the next page once.
		if (hasMore && totalItemCount >= page * 20 && firstVisibleItem + visibleItemCount == totalItemCount) {
			page++;
			loading = true;
			loadGoods(false);
		}
	}
}
