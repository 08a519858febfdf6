/*
 * TypeToken subclass that lets Gson read List<OrderItem> for the order items that PayResultHandler
 * parses.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.OrderItem;

import java.util.List;

class OrderItemListType extends TypeToken<List<OrderItem>>{

	final PayResultHandler handler;
	
	OrderItemListType(PayResultHandler handler) {
		this.handler = handler;
	}
}
