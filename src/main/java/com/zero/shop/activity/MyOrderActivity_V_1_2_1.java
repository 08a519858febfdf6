/*
 * Shows the user's orders in five tabs, each backed by its own fragment inside a MyViewPager, with
 * a row of header views marking the current tab. initData reads the starting tab and a
 * back-navigation flag from the launching Intent. initViews then binds the headers, builds the
 * fragments in tab order 0 to 4, attaches the pager adapter and page listener, and selects the
 * starting tab. Header clicks go through onClick to selectTab. Every fragment gets this activity
 * as its refresh callback, and onDone reloads all five lists, so a change reported by one tab
 * refreshes every tab.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.order.OrderAllFragment;
import com.zero.shop.order.OrderAllFragment2;
import com.zero.shop.order.OrderAllFragment3;
import com.zero.shop.order.OrderListFragment;
import com.zero.shop.order.OrderListFragment2;
import com.zero.shop.tool.Callback;
import com.zero.shop.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity_V_1_2_1 extends BaseActivity implements
		View.OnClickListener, Callback {

	private View allRl;
	private TextView allTv;
	private View allLine;
	private View payRl;
	private TextView payTv;
	private View payLine;
	private View sendRl;
	private TextView sendTv;
	private View sendLine;
	private View getRl;
	private TextView getTv;
	private View getLine;
	private View doneRl;
	private TextView doneTv;
	private View doneLine;
	MyViewPager viewPager;
	/**
	 * Starting tab index from the Intent. Only 0 to 4 match a case in selectTab.
	 */
	private int orderType;
	private OrderListFragment allOrderFragment;
	private OrderListFragment2 payOrderFragment;
	private OrderAllFragment3 sendOrderFragment;
	private OrderAllFragment2 getOrderFragment;
	private OrderAllFragment doneOrderFragment;
	boolean fromHome = false;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.my_order_activity_v_1_2_1);
		// When the extra is missing the default is 11. With 11, no case in selectTab matches, so
		// all five headers stay enabled and no header gets the selected color or underline.
		orderType = getIntent().getIntExtra("choose_who", 11);
		// Decides in onKeyDown whether Back returns to HomeActivity or just closes this screen.
		fromHome = getIntent().getBooleanExtra("isflag", false);
		initViews();
	}

	private void initViews() {
		bindTabViews();
		viewPager = (MyViewPager) findViewById(R.id.container_vp);

		// The order of the add calls below fixes each fragment's page index, and that index must
		// match the numbers used in onClick and selectTab, for example the done tab at index 4.
		// The done fragment registers through setRefreshCallback rather than setRefreshListener.
		allOrderFragment = new OrderListFragment();
		allOrderFragment.setRefreshListener(this);
		payOrderFragment = new OrderListFragment2();
		payOrderFragment.setRefreshListener(this);
		sendOrderFragment = new OrderAllFragment3();
		sendOrderFragment.setRefreshListener(this);
		getOrderFragment = new OrderAllFragment2();
		getOrderFragment.setRefreshListener(this);
		doneOrderFragment = new OrderAllFragment();
		doneOrderFragment.setRefreshCallback(this);
		fragments.add(allOrderFragment);
		fragments.add(payOrderFragment);
		fragments.add(sendOrderFragment);
		fragments.add(getOrderFragment);
		fragments.add(doneOrderFragment);
		// The adapter is created only after the list holds all five fragments.
		viewPager.setAdapter(new OrderPagerAdapter(this,
				getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
		// With five pages, an offscreen limit of 5 keeps every page attached, so switching tabs
		// does not destroy and rebuild a fragment's view.
		viewPager.setOffscreenPageLimit(5);
		// Runs last because setCurrentItem needs the adapter to be set already.
		selectTab(orderType);
	}

	/**
	 * Each tab has a clickable container, a label and an underline. Only the containers get this
	 * activity as click listener.
	 */
	private void bindTabViews() {
		allRl = findViewById(R.id.all_rl);
		allTv = (TextView) findViewById(R.id.all_tv);
		allLine = findViewById(R.id.all_line);
		allRl.setOnClickListener(this);

		payRl = findViewById(R.id.pay_rl);
		payTv = (TextView) findViewById(R.id.pay_tv);
		payLine = findViewById(R.id.pay_line);
		payRl.setOnClickListener(this);
		sendRl = findViewById(R.id.send_rl);
		sendTv = (TextView) findViewById(R.id.send_tv);
		sendLine = findViewById(R.id.send_line);
		sendRl.setOnClickListener(this);
		getRl = findViewById(R.id.get_rl);
		getTv = (TextView) findViewById(R.id.get_tv);
		getLine = findViewById(R.id.get_line);
		getRl.setOnClickListener(this);

		doneRl = findViewById(R.id.done_rl);
		doneTv = (TextView) findViewById(R.id.done_tv);
		doneLine = findViewById(R.id.done_line);
		doneRl.setOnClickListener(this);
	}

	@Override
	public void initTitleBar(View layout, ImageView ivBack, TextView tvTitle,
			ImageView ivFunc, TextView tvFunc, View line) {
		tvTitle.setText("我的订单");
		layout.setOnClickListener(new OrderTitleClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than Back get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Opened from home: start HomeActivity before finishing, so leaving this screen lands
		// there. Either way true is returned, which consumes the key so the default Back handling
		// does not run as well.
		if (fromHome) {
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		} else {
			finish();
		}
		return true;
	}

	@Override
	public void onClick(View v) {

		// Maps each header container to its page index. Ids not listed are ignored.
		switch (v.getId()) {
		case R.id.all_rl:
			selectTab(0);
			break;
		case R.id.pay_rl:
			selectTab(1);
			break;
		case R.id.send_rl:
			selectTab(2);
			break;
		case R.id.get_rl:
			selectTab(3);
			break;
		case R.id.done_rl:
			selectTab(4);
			break;
		}
	}

	/**
	 * Declared here but filled in initViews. Field initializers run before initData, so the
	 * list already exists when it is used.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	// 0 全部 1 待付款 2 待发货 3 待收货 4 已完成

	void selectTab(int position) {
		// The pager moves first. The headers are then restyled by hand, with the selected one red
		// and underlined and every other one black without an underline.
		viewPager.setCurrentItem(position);
		// Every header is enabled again first, so the tab selected before becomes clickable. Only
		// the new one is disabled below.
		allRl.setEnabled(true);
		payRl.setEnabled(true);
		sendRl.setEnabled(true);
		getRl.setEnabled(true);
		doneRl.setEnabled(true);
		switch (position) {
		case 0:
			// A disabled view does not deliver clicks, so tapping the current tab again does not
			// call selectTab.
			allRl.setEnabled(false);
			allTv.setTextColor(getResources().getColor(R.color.dis_red));
			allLine.setVisibility(View.VISIBLE);

			payTv.setTextColor(getResources().getColor(R.color.dis_black));
			payLine.setVisibility(View.GONE);
			sendTv.setTextColor(getResources().getColor(R.color.dis_black));
			sendLine.setVisibility(View.GONE);
			getTv.setTextColor(getResources().getColor(R.color.dis_black));
			getLine.setVisibility(View.GONE);
			doneTv.setTextColor(getResources().getColor(R.color.dis_black));
			doneLine.setVisibility(View.GONE);
			break;
		case 1:
			payRl.setEnabled(false);
			payTv.setTextColor(getResources().getColor(R.color.dis_red));
			payLine.setVisibility(View.VISIBLE);

			allTv.setTextColor(getResources().getColor(R.color.dis_black));
			allLine.setVisibility(View.GONE);
			sendTv.setTextColor(getResources().getColor(R.color.dis_black));
			sendLine.setVisibility(View.GONE);
			getTv.setTextColor(getResources().getColor(R.color.dis_black));
			getLine.setVisibility(View.GONE);
			doneTv.setTextColor(getResources().getColor(R.color.dis_black));
			doneLine.setVisibility(View.GONE);
			break;
		case 2:
			sendRl.setEnabled(false);
			sendTv.setTextColor(getResources().getColor(R.color.dis_red));
			sendLine.setVisibility(View.VISIBLE);

			allTv.setTextColor(getResources().getColor(R.color.dis_black));
			allLine.setVisibility(View.GONE);
			payTv.setTextColor(getResources().getColor(R.color.dis_black));
			payLine.setVisibility(View.GONE);
			getTv.setTextColor(getResources().getColor(R.color.dis_black));
			getLine.setVisibility(View.GONE);
			doneTv.setTextColor(getResources().getColor(R.color.dis_black));
			doneLine.setVisibility(View.GONE);
			break;
		case 3:
			getRl.setEnabled(false);
			getTv.setTextColor(getResources().getColor(R.color.dis_red));
			getLine.setVisibility(View.VISIBLE);

			allTv.setTextColor(getResources().getColor(R.color.dis_black));
			allLine.setVisibility(View.GONE);
			payTv.setTextColor(getResources().getColor(R.color.dis_black));
			payLine.setVisibility(View.GONE);
			sendTv.setTextColor(getResources().getColor(R.color.dis_black));
			sendLine.setVisibility(View.GONE);
			doneTv.setTextColor(getResources().getColor(R.color.dis_black));
			doneLine.setVisibility(View.GONE);
			break;
		case 4:
			doneRl.setEnabled(false);
			doneTv.setTextColor(getResources().getColor(R.color.dis_red));
			doneLine.setVisibility(View.VISIBLE);

			allTv.setTextColor(getResources().getColor(R.color.dis_black));
			allLine.setVisibility(View.GONE);
			payTv.setTextColor(getResources().getColor(R.color.dis_black));
			payLine.setVisibility(View.GONE);
			sendTv.setTextColor(getResources().getColor(R.color.dis_black));
			sendLine.setVisibility(View.GONE);
			getTv.setTextColor(getResources().getColor(R.color.dis_black));
			getLine.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onDone() {
		// Each fragment field is null until initViews has run, hence the checks. The done fragment
		// reloads through reload(), the others through reloadOrders().
		if (allOrderFragment != null) {
			allOrderFragment.reloadOrders();
		}
		if (payOrderFragment != null) {
			payOrderFragment.reloadOrders();
		}
		if (sendOrderFragment != null) {
			sendOrderFragment.reloadOrders();
		}
		if (getOrderFragment != null) {
			getOrderFragment.reloadOrders();
		}
		if (doneOrderFragment != null) {
			doneOrderFragment.reload();
		}
	}

}
