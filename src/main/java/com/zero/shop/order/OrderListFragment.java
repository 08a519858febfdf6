package com.zero.shop.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zero.shop.R;
import com.zero.shop.adapter.OrderListAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.OrderListItemBean;
import com.zero.shop.tool.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * One order tab of MyOrderActivity_V_1_2_1: the orders of one status ("0" all). The other tabs
 * extend it and set only the status.
 */
public class OrderListFragment extends Fragment implements OrderListAdapter.OnReceiveListener {

	String status = "0";
	View noOrderView;
	ListView orderListView;
	View loadingView;
	OrderListAdapter adapter;
	List<OrderListItemBean> orders = new ArrayList<OrderListItemBean>();
	private Callback refreshListener;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_all_layout, container, false);
		noOrderView = view.findViewById(R.id.no_order_ll);
		orderListView = (ListView) view.findViewById(R.id.order_lv);
		loadingView = view.findViewById(R.id.loading_layout);
		adapter = new OrderListAdapter(getActivity());
		adapter.setReturnListener(this);
		orderListView.setAdapter(adapter);
		reloadOrders();
		return view;
	}

	public void setRefreshListener(Callback listener) {
		refreshListener = listener;
	}

	public void reloadOrders() {
		loadingView.setVisibility(View.VISIBLE);
		ApiClient.getInstance().getOrderList("1", "100", status, new OrderListCallback(this));
	}

	/**
	 * A closed or received order changes other tabs too, so the screen reloads them all.
	 */
	@Override
	public void onReceiveConfirmed() {
		refreshListener.onDone();
	}
}
