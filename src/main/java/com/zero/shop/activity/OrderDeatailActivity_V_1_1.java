/*
 * Shows the details of one order, received as the serialized "order_detail" extra: recipient,
 * status, goods, price breakdown, order number and times. The chain runs from initData to initView
 * to bindData. bindData fills the views from that object, then fires two ApiClient requests, one
 * for the order number and one for a 40-item "guess you like" list, each handled by a callback
 * object given this activity. Taps on the logistics row open LogisticsActivity with the same order
 * object, and taps on the copy label put the order number on the clipboard.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.adapter.RecommendAdapter2;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.OrderDetailSerBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.ToastUtil;
import com.zero.shop.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class OrderDeatailActivity_V_1_1 extends BaseActivity implements
		View.OnClickListener {

	private OrderDetailSerBean orderDetail;

	private View postLl;
	private View seePostRl;
	private TextView userNameTv;
	private TextView userPhoneTv;
	private TextView userAddressTv;

	private TextView orderStatusTv;

	private TextView goodNameTv;
	private TextView goodDesTv;
	private TextView goodMoneyTv;
	private ImageView goodImageIv;

	private TextView postMoneyTv;
	private TextView freeMoneyTv;
	private TextView realMoneyTv;
	private TextView orderNumberTv;
	private TextView downOrderTimeTv;
	private TextView payOrderTimeTv;
	
	View outLl;
	TextView outTimeTv;
	TextView outReasonTv;
	private TextView copyTv;

	private TextView goodNumberTv;

	private MyGridView guessLikeGrid;

	private List<RecommendBean> recommendList = new ArrayList<RecommendBean>();

	RecommendAdapter2 guessLikeAdapter;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.order_detail_v_1_1);

		// bindData dereferences this object without a check, so launching without the extra ends
		// in a NullPointerException.
		orderDetail = (OrderDetailSerBean) getIntent().getSerializableExtra("order_detail");

		initView();

	}

	private void initView() {
		postLl = findViewById(R.id.post_ll);

		seePostRl = findViewById(R.id.see_post_rl);
		seePostRl.setOnClickListener(this);

		userNameTv = (TextView) findViewById(R.id.user_name_tv);
		userPhoneTv = (TextView) findViewById(R.id.user_phone_tv);
		userAddressTv = (TextView) findViewById(R.id.user_address_tv);

		orderStatusTv = (TextView) findViewById(R.id.order_status_tv);

		goodNameTv = (TextView) findViewById(R.id.good_name_tv);
		goodDesTv = (TextView) findViewById(R.id.good_des_tv);
		goodMoneyTv = (TextView) findViewById(R.id.good_money_tv);
		goodImageIv = (ImageView) findViewById(R.id.good_image_iv);

		postMoneyTv = (TextView) findViewById(R.id.post_money_tv);
		freeMoneyTv = (TextView) findViewById(R.id.free_money_tv);
		realMoneyTv = (TextView) findViewById(R.id.real_money_tv);
		orderNumberTv = (TextView) findViewById(R.id.order_number_tv);

		downOrderTimeTv = (TextView) findViewById(R.id.down_order_time_tv);
		payOrderTimeTv = (TextView) findViewById(R.id.pay_order_time_tv);
		
		
		outLl = findViewById(R.id.out_ll);

		outTimeTv = (TextView) findViewById(R.id.out_order_time_tv);
		outReasonTv = (TextView) findViewById(R.id.out_order_reason_tv);
		copyTv = (TextView) findViewById(R.id.copy_tv);

		guessLikeGrid = (MyGridView) findViewById(R.id.guess_like_gridview);

		guessLikeAdapter = new RecommendAdapter2(this);
		guessLikeGrid.setAdapter(guessLikeAdapter);

		goodNumberTv = (TextView) findViewById(R.id.good_number_tv);

		// Runs after every view lookup because it writes into all of those views.
		bindData();

	}

	private void bindData() {
		userNameTv.setText(orderDetail.getRealName());
		userPhoneTv.setText(orderDetail.getMobile());
		userAddressTv.setText(orderDetail.getAddress());

		// closeStatus is checked before status: 0 shows the status text and hides the closed-order
		// panel, 1 shows "已关闭" with that panel. Any other value leaves the status text and both
		// panels as the layout defines them.
		int closeStatus = orderDetail.getCloseStatus();
		int status = orderDetail.getStatus();
		orderDetail.getIsSett();
		// 未关闭
		if (closeStatus == 0) {

			outLl.setVisibility(View.GONE);
			// The logistics panel is shown only for status 5 and 7. A status outside 1, 2, 3, 4,
			// 5, 7 and 8 leaves the status text unchanged.
			if (status == 1) {
				orderStatusTv.setText("未付款");
				postLl.setVisibility(View.GONE);
			}

			// 待发货
			else if (status == 3) {
				orderStatusTv.setText("待发货");
				postLl.setVisibility(View.GONE);
			}
			// 待收货
			else if (status == 5) {
				orderStatusTv.setText("待收货");
				postLl.setVisibility(View.VISIBLE);
			}
			// 待评价
			else if (status == 7) {
				orderStatusTv.setText("待评价");
				postLl.setVisibility(View.VISIBLE);
			}
			// 配货中
			else if (status == 8) {
				orderStatusTv.setText("配货中");
				postLl.setVisibility(View.GONE);
			}
			// 拼团失败
			else if (status == 4) {
				orderStatusTv.setText("拼团失败");
				postLl.setVisibility(View.GONE);
			}
			// 拼团中
			else if(status==2) {
				orderStatusTv.setText("拼团中");
				postLl.setVisibility(View.GONE);
				
			}
		}
		// 已关闭
		else if (closeStatus == 1) {
			orderStatusTv.setText("已关闭");
			
			outLl.setVisibility(View.VISIBLE);
			postLl.setVisibility(View.GONE);
		}

		goodNameTv.setText(orderDetail.getTitle());
		goodDesTv.setText(orderDetail.getSkuName());
		// Shown as quantity with an "x" prefix, e.g. amount 2 gives "x2".
		goodNumberTv.setText("x" + orderDetail.getAmount());
		// 原价
		goodMoneyTv.setText(orderDetail.getGoodPrice());
		ImageLoader.getInstance().displayImage(orderDetail.getMainImg(),
				goodImageIv);

		postMoneyTv.setText(orderDetail.getPostPrice());
		// 折扣
		freeMoneyTv.setText(orderDetail.getDiscountPirce());
		// 实际付款
		realMoneyTv.setText(orderDetail.getRealPrice());
		// The empty-string concatenation turns the order number into text before display.
		orderNumberTv.setText(orderDetail.getOrderNo() + "");
		downOrderTimeTv.setText(orderDetail.getOrderTime());
		payOrderTimeTv.setText(orderDetail.getPayTime());

		copyTv.setOnClickListener(this);

		// Both requests are sent only after the local fields are shown, so their results arrive on
		// an already filled screen.
		loadOrderDetail();

		loadRecommend();

	}

	private void loadOrderDetail() {
		ApiClient.getInstance().getOrderNoList(orderDetail.getOrderNo()+"",
				new OrderDetailInfoCallback(this));
	}

	

	private void loadRecommend() {
		// Fixed request: type "53", page "1", 40 items.
		ApiClient.getInstance().getRecommend("53", "1", "40",
				new OrderRecommendCallback(this));
	}

	@Override
	public void initTitleBar(View titleBar, ImageView backIv,
			TextView titleTv, ImageView rightIv, TextView rightTv, View line) {
		titleTv.setText("订单详情");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.see_post_rl:
			Intent intent = new Intent(this, LogisticsActivity.class);
			// The same deserialized object is passed on, so the logistics screen reads it under
			// the same "order_detail" key.
			intent.putExtra("order_detail", orderDetail);
			startActivity(intent);
			break;
		case R.id.copy_tv:
			copyOrderNo();
			ToastUtil.showToast("订单号已复制");
			break;
		}
	}

	/**
	 * NewApi lint is suppressed because the newer clipboard classes are referenced directly,
	 * behind the SDK check below.
	 */
	@SuppressLint("NewApi")
	private void copyOrderNo() {
		String orderNo = orderDetail.getOrderNo()+"";

		if (!TextUtils.isEmpty(orderNo)) {
			// The check is strictly greater, so API 11 itself takes the older
			// android.text.ClipboardManager path; newer versions store a plain-text ClipData
			// labelled "label".
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("label", orderNo);
				cm.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cmb.setText(orderNo);
			}

		}
	}
}
