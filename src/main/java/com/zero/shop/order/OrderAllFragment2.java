/*
 * An order tab that only sets status "5", which reloadOrders sends to getOrderList.
 */
package com.zero.shop.order;

/**
 * 订单列表：待收货
 */
public class OrderAllFragment2 extends OrderListFragment {

	public OrderAllFragment2() {
		status = "5";
	}
}
