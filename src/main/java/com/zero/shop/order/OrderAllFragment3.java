/*
 * An order tab that only sets status "3", which reloadOrders sends to getOrderList.
 */
package com.zero.shop.order;

/**
 * 订单列表：待发货
 */
public class OrderAllFragment3 extends OrderListFragment {

	public OrderAllFragment3() {
		status = "3";
	}
}
