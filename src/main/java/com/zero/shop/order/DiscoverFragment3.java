/*
 * Fragment showing a pull-to-refresh grid of goods fetched page by page through ApiClient.
 * initViews wires the adapter plus the refresh and scroll listeners and, if a DiscoverFragment2
 * provider was given, takes its top image and registers a scroll-to-top listener. Each request
 * hands its results to GoodsListCallBack along with this fragment.
 */
package com.zero.shop.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.GoodsGridAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment3 extends Fragment{
	View loadingView;
	private Activity activity;
	PullToRefreshGridView gridView;
	GoodsGridAdapter adapter;
	List<GoodItemBean> goodList = new ArrayList<GoodItemBean>();
	int page = 1;
	boolean loading=false;
	boolean hasMore = true;
	private DiscoverFragment2 provider;
	
	/**
	 * Without a provider, initViews skips the top image and the scroll-to-top hook.
	 */
	public DiscoverFragment3(){
	}
	
	public DiscoverFragment3(DiscoverFragment2 provider){
		this.provider = provider;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		activity = getActivity();		
		View v = LayoutInflater.from(activity).inflate(R.layout.fragment_discover_zero_layout, null);
		initViews(v);
		return v;
	}
	
	ImageView imageView;
	private void initViews(View v){
		loadingView = v.findViewById(R.id.loading_ll);
		gridView = (PullToRefreshGridView)v.findViewById(R.id.multi_list_zero);
		adapter = new GoodsGridAdapter(activity);
		gridView.setAdapter(adapter);
		
		gridView.setOnRefreshListener(new GridRefreshListener(this));
		gridView.setOnScrollListener(new GridScrollListener(this));
		if(provider!=null){
			imageView = provider.getTopImage();
			provider.setZeroImageListener(new ScrollTopListener(this));
		}
	}
	
	
	/**
	 * Only while goodList is empty does a call reset page to 1 and load.
	 */
	public void loadIfEmpty(){
		if(goodList.size()==0){
			page = 1;
			loadGoods(false);
		}
	}
	
	void loadGoods(boolean isFromPull){
		// The loading view shows only for non-pull loads with none already in progress, and only
		// after initViews has found it.
		if(isFromPull || loading || loadingView == null ){
		}else{
			loadingView.setVisibility(View.VISIBLE);
		}
		// page is sent as text, so page 3 becomes "3".
		ApiClient.getInstance().getItemsSellNums("2", "4", page+"", "20", new GoodsListCallBack(this,isFromPull));
	}
}
