/*
 * An OrderListFragment whose inherited status field is set to "1" on construction.
 */
package com.zero.shop.order;

/**
 * 订单列表：待付款
 */
public class OrderListFragment2 extends OrderListFragment {

	public OrderListFragment2() {
		status = "1";
	}
}
