/*
 * An order tab with status "7" whose screen can set the refresh callback and trigger a reload from
 * outside, through the inherited setRefreshListener and reloadOrders.
 */
package com.zero.shop.order;

import com.zero.shop.tool.Callback;

/**
 * 订单列表：已完成
 */
public class OrderAllFragment extends OrderListFragment {

	public OrderAllFragment() {
		status = "7";
	}

	public void setRefreshCallback(Callback callback) {
		setRefreshListener(callback);
	}

	public void reload() {
		reloadOrders();
	}
}
