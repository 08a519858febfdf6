/*
 * Turns the order-list reply into the tab's state. It hides the loading view, parses the
 * ResultEntity and then its content as a list of OrderListItemBean, replaces fragment.orders with
 * that list, and redraws the adapter. A failed request hides the loading view and shows a toast.
 */
package com.zero.shop.order;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.OrderListItemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Fills an order tab; an empty list shows the no-order view.
 */
class OrderListCallback extends AjaxCallBack {
	final OrderListFragment fragment;

	OrderListCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object t) {
		showOrders((String) t);
	}

	public void showOrders(String t) {
		super.onSuccess(t);
		// Hidden before parsing, so a malformed body still clears the loading view.
		fragment.loadingView.setVisibility(View.GONE);
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(t, ResultEntity.class);
			List<OrderListItemBean> list = gson.fromJson(resultEntity.getContent(),
					new TypeToken<List<OrderListItemBean>>(){}.getType());
			// Cleared first so each reply replaces the tab's orders instead of appending; a null
			// list leaves the tab empty.
			fragment.orders.clear();
			if (list != null) {
				fragment.orders.addAll(list);
			}
			fragment.adapter.setOrderList(fragment.orders);
			fragment.adapter.notifyDataSetChanged();
			// Example: zero orders shows no_order_ll and hides the list; one or more orders does
			// the opposite.
			fragment.noOrderView.setVisibility(fragment.orders.size() == 0 ? View.VISIBLE : View.GONE);
			fragment.orderListView.setVisibility(fragment.orders.size() == 0 ? View.GONE : View.VISIBLE);
		} catch (Exception e) {
			// A parse error thrown before the clear leaves the previous orders on screen.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		fragment.loadingView.setVisibility(View.GONE);
		ToastUtil.showToast("网络异常，请检查网络是否连接！");
	}
}
