/*
 * Shows the orders of one status and lets the user confirm receipt or pay an unpaid order again.
 * onCreateView wires the adapter's two listeners back to this fragment and starts reloadOrders;
 * OrderListCallback writes the reply into orders, the adapter and the views. Paying takes one of
 * two paths: Alipay runs on a worker thread and reports through handler to handleMessage, while
 * JingDongPayActivity reports to onActivityResult. Both paths end in onPaid, which opens the
 * completion screen and calls the refresh listener.
 */
package com.zero.shop.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zero.shop.R;
import com.zero.shop.activity.AccomplishPayActivity;
import com.zero.shop.activity.JingDongPayActivity;
import com.zero.shop.adapter.OrderListAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.OrderListItemBean;
import com.zero.shop.bean.OrderPassBean;
import com.zero.shop.pay.PayResult;
import com.zero.shop.tool.Callback;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One order tab of MyOrderActivity_V_1_2_1: the orders of one status ("0" all). The other tabs
 * extend it and set only the status.
 */
public class OrderListFragment extends Fragment implements OrderListAdapter.OnReceiveListener,
		OrderListAdapter.OnPassListener, Handler.Callback {

	/**
	 * Sent as the status argument of getOrderList; subclasses replace it in their constructors,
	 * before onCreateView runs.
	 */
	String status = "0";
	View noOrderView;
	ListView orderListView;
	View loadingView;
	OrderListAdapter adapter;
	/**
	 * Filled only by OrderListCallback, which clears it on every reply.
	 */
	List<OrderListItemBean> orders = new ArrayList<OrderListItemBean>();
	private Callback refreshListener;
	/** 继续支付: the unpaid order being paid, and the Alipay result's way back to the main thread. */
	private OrderPassBean passBean;
	/**
	 * Bound to the looper of the thread that constructs the fragment, so handleMessage runs there
	 * and not on the paying thread.
	 */
	final Handler handler = new Handler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_all_layout, container, false);
		noOrderView = view.findViewById(R.id.no_order_ll);
		orderListView = (ListView) view.findViewById(R.id.order_lv);
		loadingView = view.findViewById(R.id.loading_layout);
		adapter = new OrderListAdapter(getActivity());
		adapter.setReturnListener(this);
		adapter.setPassListener(this);
		orderListView.setAdapter(adapter);
		// Comes after the views are found, because reloadOrders shows loadingView and the reply
		// writes to the views.
		reloadOrders();
		return view;
	}

	public void setRefreshListener(Callback listener) {
		refreshListener = listener;
	}

	/**
	 * Needs onCreateView to have run, because loadingView is set there; the loading view stays
	 * visible until OrderListCallback hides it.
	 */
	public void reloadOrders() {
		loadingView.setVisibility(View.VISIBLE);
		ApiClient.getInstance().getOrderList("1", "100", status, new OrderListCallback(this));
	}

	/**
	 * A closed or received order changes other tabs too, so the screen reloads them all.
	 */
	@Override
	public void onReceiveConfirmed() {
		// Relies on a listener having been given through setRefreshListener.
		refreshListener.onDone();
	}

	/**
	 * 继续支付 pays the order already made, as the checkout does: 2 Alipay, 3 JD pay.
	 */
	@Override
	public void onPassSelected(OrderPassBean bean) {
		// Kept so that onPaid can pass the paid order to AccomplishPayActivity.
		passBean = bean;
		// Appending "" turns the order number into a string, whatever its type.
		String orderNo = bean.getOrderNo() + "";
		if (bean.getPayFrom() == 2) {
			// Builds the key="value" pairs for PayTask. For example, order 123, title T and fee
			// 9.9 give out_trade_no="123"&subject="T"&total_fee="9.9"&notify_url="…", using the
			// stored NotifyUrl.
			String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + bean.getTitle() + "\"&total_fee=\""
					+ bean.getTotalFee() + "\"&notify_url=\"" + PrefUtil.getStringOrEmpty("NotifyUrl") + "\"";
			// PayTask.pay blocks, so it runs on a new thread, and its result comes back through
			// handler.
			new Thread(new OrderPayRunnable(this, orderInfo)).start();
		} else if (bean.getPayFrom() == 3) {
			Intent intent = new Intent(getActivity(), JingDongPayActivity.class);
			intent.putExtra("jingdong_pay_orderno", orderNo);
			// Uri.encode percent-encodes the title so it can sit in the query string.
			intent.putExtra("jingdong_pay_extra", PrefUtil.getStringOrEmpty("jdzhifu") + "?orderno=" + orderNo
					+ "&title=" + Uri.encode(bean.getTitle()));
			// onActivityResult does not check request code 2; only the result code decides what
			// happens.
			startActivityForResult(intent, 2);
		}
	}

	/** The Alipay result: 9000 paid, 8000 still being confirmed, any other unpaid. */
	@Override
	public boolean handleMessage(Message msg) {
		// PayResult pulls resultStatus out of the raw string in msg.obj; msg.what is not read.
		String resultStatus = new PayResult((String) msg.obj).getResultStatus();
		if ("9000".equals(resultStatus)) {
			onPaid();
		} else if ("8000".equals(resultStatus)) {
			ToastUtil.showToast("支付结果确认中");
		} else {
			ToastUtil.showToast("支付未完成");
		}
		// Returning true marks the message as handled.
		return true;
	}

	/** JingDongPayActivity's answer: 3333 paid, 2222 unpaid. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as RESULT_CANCELED, does nothing.
		if (resultCode == 3333) {
			onPaid();
		} else if (resultCode == 2222) {
			ToastUtil.showToast("支付未完成");
		}
	}

	private void onPaid() {
		Intent intent = new Intent(getActivity(), AccomplishPayActivity.class);
		intent.putExtra("accomplish_from_order", true);
		intent.putExtra("accomplish_from_order_pass_bean", passBean);
		startActivity(intent);
		// This also relies on the listener from setRefreshListener, which here reloads the tabs
		// after payment.
		refreshListener.onDone();
	}
}
