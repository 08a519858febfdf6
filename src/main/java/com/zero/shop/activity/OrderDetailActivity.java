/*
 * Shows one order passed in through the intent as a serialized OrderDetailSerBean under
 * "order_detail". initContentView reads the bean, then initViews binds the views and calls
 * bindData to fill the order number, total fee, times, main image, payment way and a status label.
 * setupTitleBar takes the title from the same bean, so the extra must be present for both to work.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.OrderDetailSerBean;
import com.zero.shop.main.BaseActivity;

/**
 * 订单详情页面
 */
public class OrderDetailActivity extends BaseActivity {
	
	
	/** 订单状态  **/
	private TextView orderStatusTv;

	/** 订单号  **/
	private TextView orderNumberTv;
	
	/** 支付方式  **/
	private TextView payWayTv;
	
	/** 商品数量  **/
	private TextView orderSizeTv;
	
	/** 总计  **/
	private TextView orderMoneyTv;
	
	/** 订单创建时间 **/
	private TextView orderTimeTv;
	
	/** 付款完成时间  **/
	private TextView payTimeTv;
	
	
	/** 关闭订单布局  **/
	private View outTimeLayout;

	/** 关闭订单时间  **/
	private TextView outTimeTv;
	
	
	/** 关闭原因布局  **/
	private View outReasonLayout;
	
	/** 关闭原因  **/
	private TextView outReasonTv;
	
	
	/** 宝贝图片  **/
	private ImageView productImageIv;
	
	
	/** 重新购买按钮  **/
	private TextView buyNowTv;
	

	/** 订单详情数据 **/
	private OrderDetailSerBean orderDetail;
	
	
	

	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.order_details);

		// Read before initViews because bindData, which initViews calls at its end, reads this
		// field.
		orderDetail = (OrderDetailSerBean)getIntent().getSerializableExtra("order_detail");
		
		initViews();
		
	}

	private void initViews(){
		orderStatusTv = (TextView)findViewById(R.id.order_status_tv);
		orderNumberTv = (TextView)findViewById(R.id.order_number_tv);
		payWayTv = (TextView)findViewById(R.id.pay_way_tv);
		orderSizeTv = (TextView)findViewById(R.id.order_size_tv);
		orderMoneyTv = (TextView)findViewById(R.id.order_money_tv);
		orderTimeTv = (TextView)findViewById(R.id.order_time_tv);
		payTimeTv = (TextView)findViewById(R.id.pay_time_tv);
		
		outTimeLayout = findViewById(R.id.out_time_ll);
		outReasonLayout = findViewById(R.id.out_reason_ll);
		
		productImageIv = (ImageView)findViewById(R.id.image_iv);
		outTimeTv = (TextView)findViewById(R.id.out_time_tv);
		outReasonTv = (TextView)findViewById(R.id.out_reason_tv);
		buyNowTv = (TextView)findViewById(R.id.buy_now_tv);
		buyNowTv.setOnClickListener(new BuyNowClickListener(this));
		
		bindData();
		
	}
	/**
	 * 绑定数据
	 */
	private void bindData(){
		//购买数字：总为1
		orderSizeTv.setText("1");
		
		//订单号 
		orderNumberTv.setText(orderDetail.getOrderNo()+"");
		
		//价格 
		orderMoneyTv.setText(orderDetail.getTotalFee()+"");
		
		//下单时间
		orderTimeTv.setText(orderDetail.getOrderTime());
		//付款时间
		payTimeTv.setText(orderDetail.getPayTime());
		
		//主图
		ImageLoader.getInstance().displayImage(orderDetail.getMainImg(), productImageIv);
		// Only payFrom 1 sets a label; any other value leaves pay_way_tv showing whatever the
		// layout gives it.
		if(orderDetail.getPayFrom() == 1){
			payWayTv.setText("支付宝支付");
		}
		
		// closeStatus is checked first. With 0, status 1, 3, 5 and 7 map to unpaid, awaiting
		// shipment, shipped and done, and any other status leaves the label unset. With 1 the
		// closed label is shown. Any other closeStatus sets no label.
		int closeStatus = orderDetail.getCloseStatus();
		int status = orderDetail.getStatus();
		if(closeStatus == 0){
			//未关闭
			if(status == 1){
				//未支付
				orderStatusTv.setText("未付款");
			}else if(status == 3){
				//已支付待发货 
				orderStatusTv.setText("待发货");
			}else if(status == 5){
				//已发货
				orderStatusTv.setText("已发货");
			}else if(status == 7){
				//已完成
				orderStatusTv.setText("已完成");
			}
		}else if(closeStatus == 1){
			//已关闭
			orderStatusTv.setText("已关闭");
			// The close-time and close-reason rows are made visible only for closed orders.
			outTimeLayout.setVisibility(View.VISIBLE);
			outReasonLayout.setVisibility(View.VISIBLE);
		}

	}

	
	@Override
	public void setupTitleBar(View rootLayout,ImageView leftIv, TextView leftTv,ImageView rightIv, TextView rightTv, View dividerLine) {
		leftTv.setTextSize(15);
		leftTv.setSingleLine();
		// TextUtils.isEmpty treats null as empty, so a missing or blank title falls back to 订单详情.
		// setSingleLine keeps a long title on one line at 15sp.
		if(TextUtils.isEmpty(orderDetail.getTitle())){
			leftTv.setText("订单详情");
		}else{
			leftTv.setText(orderDetail.getTitle());
		}
	}
}
