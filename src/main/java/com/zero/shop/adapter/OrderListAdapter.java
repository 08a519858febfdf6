/*
 * Renders a list of shop orders, each row showing the first item of the order, a status label and
 * action buttons chosen from the order's close flag, order type and status code. getView parses
 * each order's item JSON with Gson, fills a cached ViewHolder, and attaches fresh click listeners.
 * These listeners open logistics, detail or progress screens, pass payment data to an
 * OnPassListener, or send a receipt confirmation. A close action builds a bottom dialog whose
 * ProblemAdapter is filled asynchronously with reasons fetched through ApiClient, and tapping a
 * reason submits it with the order number. The host supplies orders through setOrderList and hears
 * of outcomes through the pass and receive listeners.
 */
package com.zero.shop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.activity.LogisticsActivity;
import com.zero.shop.activity.OrderDeatailActivity_V_1_1;
import com.zero.shop.activity.PinTuanProgressActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.OrderDetailSerBean;
import com.zero.shop.bean.OrderItem;
import com.zero.shop.bean.OrderListItemBean;
import com.zero.shop.bean.OrderPassBean;
import com.zero.shop.bean.PintuanPassBean;
import com.zero.shop.bean.ProblemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Besides the rows, one instance holds the close-dialog state (dialog, reason adapter, reason
 * list), which the close listeners of all rows share.
 */
public class OrderListAdapter extends BaseAdapter {
	
	/**
	 * 订单列表项
	 */
	private List<OrderListItemBean> orderList = new ArrayList<OrderListItemBean>();
	/**
	 * 上下文环境
	 */
	Context context;
	
	/**
	 * This context inflates every row and starts every activity launched from the listeners below.
	 */
	public OrderListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position){
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever setOrderList swaps in a different list.
		return position;
	}

	/**
	 * Caches a row's views in its tag so findViewById runs once per inflated row rather than on
	 * every bind.
	 */
	private class ViewHolder {
		/**
		 * 订单号
		 */
		public TextView orderNumberTv;
		/**
		 * 订单状态
		 */
		public TextView payStatusTv;
		/**
		 * 商品图片
		 */
		public ImageView goodImage;
		/**
		 * 商品名称
		 */
		public TextView goodNameTv;
		/**
		 * 商品描述
		 */
		public TextView goodDesTv;
		/**
		 * 商品金额
		 */
		public TextView goodMoneyTv;
		/**
		 * 邮费金额
		 */
		public TextView postMoneyTv;
		/**
		 * 商品数量
		 */
		public TextView goodNumberTv;
		/**
		 * 优惠金额
		 */
		public TextView freeMoneyTv;
		/**
		 * 真实金额
		 */
		public TextView realMoneyTv;
		/**
		 * 查看物流
		 */
		public TextView seePostTv;
		/**
		 * 确认收货
		 */
		public TextView confirmTv;
		/**
		 * 拼团布局
		 */
		public View pintuanLl;
		/**
		 * 普通布局
		 */
		public View normalLl;
		/**
		 * 拼团进度
		 */
		public TextView detailsPintuanTv;
		/**
		 * 查看拼团
		 */
		public TextView seePintuanTv;
		/**
		 * 拼团继续
		 */
		public TextView pintuanJixuTv;
		/**
		 * 拼团标志
		 */
		public TextView pintuanTv;
		/**
		 * 点击进入订单详情
		 */
		public View clickViewLl;
		/**
		 * 操作按钮布局
		 */
		public View optionRl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final OrderListItemBean orderBean = orderList.get(position);
		//获取订单子项
		Gson gson = new Gson();
		List<OrderItem> orderItems = null;
		// The order's items arrive as a JSON string and are parsed again on every bind; the
		// anonymous TypeToken subclass lets Gson build a List<OrderItem>.
		orderItems = gson.fromJson(orderBean.getOrderItems(), new OrderItemListType().getType());
		// Only the first item is displayed, and every listener is bound to it; the parsed list
		// must hold at least one element or get(0) throws.
		final OrderItem orderItem = orderItems.get(0);
		ViewHolder viewHolder = null;
		// A fresh row is inflated only when no recycled view is offered; otherwise the holder
		// stored in its tag is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order_listview_v_1_1, parent, false);
			viewHolder.orderNumberTv = (TextView) convertView.findViewById(R.id.order_number_tv);
			viewHolder.payStatusTv = (TextView) convertView.findViewById(R.id.pay_status_tv);
			viewHolder.goodImage = (ImageView) convertView.findViewById(R.id.good_image_iv);
			viewHolder.goodNameTv = (TextView) convertView.findViewById(R.id.good_name_tv);
			viewHolder.goodDesTv = (TextView) convertView.findViewById(R.id.good_des_tv);
			viewHolder.goodMoneyTv = (TextView) convertView.findViewById(R.id.good_money_tv);
			viewHolder.postMoneyTv = (TextView) convertView.findViewById(R.id.post_money_tv);
			viewHolder.goodNumberTv = (TextView) convertView.findViewById(R.id.good_number_tv);
			viewHolder.freeMoneyTv = (TextView) convertView.findViewById(R.id.free_money_tv);
			viewHolder.realMoneyTv = (TextView) convertView.findViewById(R.id.real_money_tv);
			viewHolder.seePostTv = (TextView) convertView.findViewById(R.id.see_post_tv);
			viewHolder.confirmTv = (TextView) convertView.findViewById(R.id.confirm_tv);
			viewHolder.pintuanTv = (TextView) convertView.findViewById(R.id.pintuan_tv);
			viewHolder.clickViewLl = convertView.findViewById(R.id.click_view_ll);
			viewHolder.optionRl = convertView.findViewById(R.id.option_rl);
			viewHolder.normalLl = convertView.findViewById(R.id.normal_ll);
			viewHolder.pintuanLl = convertView.findViewById(R.id.pintuan_ll);
			viewHolder.seePintuanTv = (TextView) convertView.findViewById(R.id.see_pintuan_tv);
			viewHolder.detailsPintuanTv = (TextView) convertView.findViewById(R.id.details_pintuan_tv);
			viewHolder.pintuanJixuTv = (TextView) convertView.findViewById(R.id.pintuan_jixu_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//添加类型和设置状态
		int closeStatus = orderBean.getCloseStatus();
		int payStatus = orderBean.getStatus();
		//订单类型1表示拼团订单, 其他为普通订单
		int orderType = orderBean.getOrderType();
		
		// Open orders (closeStatus 0) show the action bar and pick their labels from orderType and
		// payStatus; closeStatus 1 shows 已关闭 and hides the bar. Visibility is set explicitly in
		// each open branch because recycled rows would otherwise keep buttons from the order they
		// showed before.
		if(closeStatus == 0){
			viewHolder.optionRl.setVisibility(View.VISIBLE);
			// Group-buy rows (orderType 1) swap the normal button layout for the pintuan one.
			// Example: orderType 1, payStatus 5 shows the progress button, 查看物流 on seePintuanTv
			// and 确认收货 on pintuanJixuTv.
			if(orderType==1){
				viewHolder.pintuanTv.setVisibility(View.VISIBLE);
				viewHolder.pintuanLl.setVisibility(View.VISIBLE);
				viewHolder.normalLl.setVisibility(View.GONE);
				// Status 4 leaves only the progress button.
				if(payStatus==4){
					//拼团失败
					viewHolder.payStatusTv.setText("拼团失败");
					viewHolder.seePintuanTv.setVisibility(View.GONE);
					viewHolder.detailsPintuanTv.setVisibility(View.VISIBLE);
					viewHolder.pintuanJixuTv.setVisibility(View.GONE);
				}else if(payStatus==1||payStatus==2){
					//拼团中或未付款
					if(payStatus==1){
						// seePintuanTv becomes 关闭订单 here; its CloseOrderClickListener opens the
						// close dialog for status 1.
						viewHolder.payStatusTv.setText("未付款");
						viewHolder.seePintuanTv.setVisibility(View.VISIBLE);
						viewHolder.seePintuanTv.setText("关闭订单");
						viewHolder.detailsPintuanTv.setVisibility(View.GONE);
						viewHolder.pintuanJixuTv.setVisibility(View.GONE);
					}else if(payStatus==2){
						viewHolder.payStatusTv.setText("拼团中");
						viewHolder.seePintuanTv.setVisibility(View.GONE);
						viewHolder.detailsPintuanTv.setVisibility(View.VISIBLE);
						viewHolder.pintuanJixuTv.setVisibility(View.GONE);
					}
				}else if(payStatus==3||payStatus==8){
					//待发货或配货中
					if(payStatus==3){
						viewHolder.payStatusTv.setText("待发货");
					}else if(payStatus==8){
						viewHolder.payStatusTv.setText("配货中");
					}
					viewHolder.detailsPintuanTv.setVisibility(View.VISIBLE);
					viewHolder.seePintuanTv.setVisibility(View.GONE);
					viewHolder.pintuanJixuTv.setVisibility(View.GONE);
				}else if(payStatus==5){
					//待收货
					viewHolder.detailsPintuanTv.setVisibility(View.VISIBLE);
					viewHolder.payStatusTv.setText("待收货");
					// CloseOrderClickListener routes status 5 to LogisticsActivity, and
					// pintuanJixuTv's PassOrLogisticsClickListener sends the receipt confirmation.
					viewHolder.seePintuanTv.setVisibility(View.VISIBLE);
					viewHolder.seePintuanTv.setText("查看物流");
					viewHolder.pintuanJixuTv.setVisibility(View.VISIBLE);
					viewHolder.pintuanJixuTv.setText("确认收货");
				}else if(payStatus==7){
					//已完成
					viewHolder.payStatusTv.setText("已完成");
					viewHolder.detailsPintuanTv.setVisibility(View.VISIBLE);
					viewHolder.seePintuanTv.setVisibility(View.GONE);
					viewHolder.pintuanJixuTv.setVisibility(View.GONE);
					// Finished and returned orders hide the whole option bar, not just the
					// buttons.
					viewHolder.optionRl.setVisibility(View.GONE);
				}else if(payStatus==6){
					//已退货
					viewHolder.payStatusTv.setText("已退货");
					viewHolder.detailsPintuanTv.setVisibility(View.VISIBLE);
					viewHolder.seePintuanTv.setVisibility(View.GONE);
					viewHolder.pintuanJixuTv.setVisibility(View.GONE);
					viewHolder.optionRl.setVisibility(View.GONE);
				}
			}
			else{
				// Normal orders use seePostTv and confirmTv, whose listeners test the same status
				// codes that chose their labels here.
				viewHolder.pintuanTv.setVisibility(View.GONE);
				viewHolder.pintuanLl.setVisibility(View.GONE);
				viewHolder.normalLl.setVisibility(View.VISIBLE);
				if(payStatus == 1){
					//未付款
					viewHolder.payStatusTv.setText("未付款");
					viewHolder.seePostTv.setVisibility(View.VISIBLE);
					viewHolder.seePostTv.setText("关闭订单");
					// 继续支付 goes through PassClickListener, which hands an OrderPassBean to
					// passListener for status 1.
					viewHolder.confirmTv.setVisibility(View.VISIBLE);
					viewHolder.confirmTv.setText("继续支付");
				}else if(payStatus==3||payStatus==8){
					//待发货或配货中
					if(payStatus==3){
						viewHolder.payStatusTv.setText("待发货");
					}else if(payStatus==8){
						viewHolder.payStatusTv.setText("配货中");
					}
					viewHolder.seePostTv.setVisibility(View.GONE);
					// For status 3 or 8 confirmTv reads 配货中, and PassClickListener reacts only to
					// status 1 and 5, so a tap does nothing.
					viewHolder.confirmTv.setVisibility(View.VISIBLE);
					viewHolder.confirmTv.setText("配货中");
				}else if(payStatus==5){
					//待收货
					viewHolder.payStatusTv.setText("待收货");
					viewHolder.seePostTv.setVisibility(View.VISIBLE);
					viewHolder.seePostTv.setText("查看物流");
					viewHolder.confirmTv.setVisibility(View.VISIBLE);
					// For status 5 PassClickListener calls cancelOrder, which posts the receipt
					// confirmation.
					viewHolder.confirmTv.setText("确认收货");
				}else if(payStatus==7){
					//已完成
					viewHolder.payStatusTv.setText("已完成");
					viewHolder.seePostTv.setVisibility(View.GONE);
					viewHolder.confirmTv.setVisibility(View.GONE);
					viewHolder.optionRl.setVisibility(View.GONE);
				}else if(payStatus==6){
					//已退货
					viewHolder.payStatusTv.setText("已退货");
					viewHolder.seePostTv.setVisibility(View.GONE);
					viewHolder.confirmTv.setVisibility(View.GONE);
					viewHolder.optionRl.setVisibility(View.GONE);
				}
			}
		}else if(closeStatus == 1){
			viewHolder.payStatusTv.setText("已关闭");
			viewHolder.optionRl.setVisibility(View.GONE);
		}
		
		//填充数据
		viewHolder.orderNumberTv.setText("订单号: "+orderBean.getOrderNo());
		// Title, spec text and image come from the first item; fee fields come from the order
		// itself.
		viewHolder.goodNameTv.setText(orderItem.getTitle());
		viewHolder.goodDesTv.setText(orderItem.getSkuPropName());
		ImageLoader.getInstance().displayImage(orderItem.getMainImg(), viewHolder.goodImage);
		// Each amount is turned into a String by appending "" and then passed to DecimalUtil; the
		// row adds the ¥ or -¥ prefix itself.
		String itemPrice = DecimalUtil.formatTwoDecimals(orderItem.getPrice()+"");
		viewHolder.goodMoneyTv.setText("¥"+itemPrice);
		// Shipping is always shown as a fixed ¥0.00 text; the detail screen receives the same
		// text.
		viewHolder.postMoneyTv.setText("¥0.00");
		viewHolder.goodNumberTv.setText("x"+orderItem.getAmount());
		String discountFee = DecimalUtil.formatTwoDecimals(orderBean.getDiscountFee()+"");
		viewHolder.freeMoneyTv.setText("-¥"+discountFee);
		String totalFee = DecimalUtil.formatTwoDecimals(orderBean.getTotalFee()+"");
		viewHolder.realMoneyTv.setText("总价:¥"+totalFee);
		
		//设置监听器
		viewHolder.seePostTv.setOnClickListener(new LogisticsClickListener(orderBean,
				orderItem));
		
		// All listeners are created anew on every bind so a recycled row acts on the order it now
		// shows; each captures this position's order bean and first item.
		viewHolder.confirmTv.setOnClickListener(new PassClickListener(orderBean,
				orderItem));

		viewHolder.clickViewLl.setOnClickListener(new DetailClickListener(orderItem,
				orderBean));
		
		viewHolder.pintuanJixuTv.setOnClickListener(new PassOrLogisticsClickListener(orderBean, orderItem));
		viewHolder.detailsPintuanTv.setOnClickListener(new PintuanProgressClickListener(orderItem, orderBean));
		viewHolder.seePintuanTv.setOnClickListener(new CloseOrderClickListener(orderBean, orderItem));
		
		return convertView;
	}
	
	/**
	 * A named TypeToken subclass keeps the List<OrderItem> type argument at runtime, which Gson
	 * needs to produce typed elements.
	 */
	class OrderItemListType extends TypeToken<List<OrderItem>>{}
	
	/**
	 * Keeps the caller's list reference without notifying; the caller must call
	 * notifyDataSetChanged for the rows to redraw.
	 */
	public void setOrderList(List<OrderListItemBean> orderList) {
		this.orderList = orderList;
	}
	
	
	/**
	 * 查看物流监听器
	 */
	private class LogisticsClickListener implements View.OnClickListener {
		
		private final OrderListItemBean orderBean;
		private final OrderItem orderItem;
		public LogisticsClickListener(OrderListItemBean orderBean,OrderItem orderItem) {
			this.orderBean = orderBean;
			this.orderItem = orderItem;
		}

		/**
		 * Status 1 opens the close dialog, status 5 opens logistics, and any other status is
		 * ignored. closeDialog is nulled first so showCloseDialog rebuilds the dialog with a
		 * ProblemAdapter bound to this order's number.
		 */
		@Override
		public void onClick(View v) {
			if(orderBean.getStatus()==1){
				closeDialog = null;
				showCloseDialog(context,orderBean.getOrderNo()+"");
			}else if(orderBean.getStatus()==5){
				// Logistics needs only the image (set only when non-empty), the order number and
				// the item amount.
				OrderDetailSerBean detailSerBean = new OrderDetailSerBean();
				if(!TextUtils.isEmpty(orderItem.getMainImg())){
					detailSerBean.setMainImg(orderItem.getMainImg());
				}
				detailSerBean.setOrderNo(orderBean.getOrderNo());
				detailSerBean.setAmount(orderItem.getAmount());
				Intent intent = new Intent(context,LogisticsActivity.class);
				intent.putExtra("order_detail", detailSerBean);
				context.startActivity(intent);
			}
		}
	}
	
	/**
	 * Handles confirmTv on normal rows: payment hand-off for status 1, receipt confirmation for
	 * status 5.
	 */
	private class PassClickListener implements View.OnClickListener {
		
		private final OrderListItemBean orderBean;
		private final OrderItem orderItem;
		public PassClickListener(OrderListItemBean orderBean,OrderItem orderItem) {
			this.orderBean = orderBean;
			this.orderItem = orderItem;
		}
		
		@Override
		public void onClick(View v) {
			// Order and first-item fields are copied into an OrderPassBean; with no passListener
			// set the tap has no effect.
			if(orderBean.getStatus()==1){
				OrderPassBean passBean = new OrderPassBean();
				passBean.setOrderNo(orderBean.getOrderNo());
				passBean.setTotalFee(orderBean.getTotalFee());
				passBean.setItemId(orderItem.getItemId());
				passBean.setExt1(orderItem.getExt1());
				passBean.setStatus(orderBean.getStatus());
				passBean.setPayFrom(orderBean.getPayFrom());
				passBean.setTitle(orderItem.getTitle());
				passBean.setOrderType(orderBean.getOrderType());
				if(passListener != null){
					passListener.onPassSelected(passBean);
				}
			}else if(orderBean.getStatus()==5){
				cancelOrder(orderBean);
			}
		}
		
	}
	
	/**
	 * Opens the order detail screen for the whole row, whatever the status, with every field the
	 * screen shows preset in an OrderDetailSerBean.
	 */
	private class DetailClickListener implements View.OnClickListener {
		
		private final OrderItem orderItem;
		private final OrderListItemBean orderBean;
		public DetailClickListener(OrderItem orderItem,OrderListItemBean orderBean) {
			this.orderItem = orderItem;
			this.orderBean = orderBean;
		}
		
		@Override
		public void onClick(View v) {
			OrderDetailSerBean detailSerBean = new OrderDetailSerBean();
			if(!TextUtils.isEmpty(orderItem.getMainImg())){
				detailSerBean.setMainImg(orderItem.getMainImg());
			}
			if(!TextUtils.isEmpty(orderItem.getTitle())){
				detailSerBean.setTitle(orderItem.getTitle());
			}
			detailSerBean.setAmount(orderItem.getAmount());
			detailSerBean.setOrderNo(orderBean.getOrderNo());
			detailSerBean.setOrderTime(orderBean.getOrderTime());
			detailSerBean.setPayFrom(orderBean.getPayFrom());
			detailSerBean.setPayTime(orderBean.getPayTime());
			detailSerBean.setTotalFee(orderBean.getTotalFee());
			detailSerBean.setStatus(orderBean.getStatus());
			detailSerBean.setIsSett(orderBean.getIsSett());
			detailSerBean.setCloseStatus(orderBean.getCloseStatus());
			detailSerBean.setWaybillCode(orderBean.getWaybillCode());
			detailSerBean.setShipping(orderBean.getShipping());
			detailSerBean.setRealName(orderBean.getRealName());
			// Province, city and street are joined with no separator: "A", "B" and "C" give "ABC".
			String address = orderBean.getProvince() + orderBean.getCity() + orderBean.getShippingAddress();
			detailSerBean.setAddress(address);
			detailSerBean.setMobile(orderBean.getMobile());
			detailSerBean.setCid(orderItem.getCid());
			detailSerBean.setSkuName(orderItem.getSkuPropName());
			// Money values are sent as ready display strings with the same prefixes the row uses.
			String discountFee = DecimalUtil.formatTwoDecimals(orderBean.getDiscountFee()+"");
			detailSerBean.setDiscountPirce("-¥"+discountFee);
			detailSerBean.setPostPrice("¥0.00");
			String price = DecimalUtil.formatTwoDecimals(orderItem.getPrice()+"");
			detailSerBean.setGoodPrice("¥"+price);
			String total = DecimalUtil.formatTwoDecimals(orderBean.getTotalFee()+"");
			detailSerBean.setRealPrice("¥"+total);
			Intent intent = new Intent(context,OrderDeatailActivity_V_1_1.class);
			intent.putExtra("order_detail", detailSerBean);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Handles pintuanJixuTv, which the row shows (as 确认收货) only for group-buy status 5.
	 */
	private class PassOrLogisticsClickListener implements View.OnClickListener {
		
		private final OrderListItemBean orderBean;
		private final OrderItem orderItem;
		public PassOrLogisticsClickListener(OrderListItemBean orderBean,OrderItem orderItem) {
			this.orderBean = orderBean;
			this.orderItem = orderItem;
		}

		@Override
		public void onClick(View v) {
			// Orders that are not group-buy are ignored; for group-buy, status 1 or 2 sends the
			// payment hand-off and status 5 confirms receipt.
			if(orderBean.getOrderType()==1){
				if(orderBean.getStatus()==1||orderBean.getStatus()==2){
					OrderPassBean passBean = new OrderPassBean();
					passBean.setOrderNo(orderBean.getOrderNo());
					passBean.setTotalFee(orderBean.getTotalFee());
					passBean.setItemId(orderItem.getItemId());
					passBean.setExt1(orderItem.getExt1());
					passBean.setStatus(orderBean.getStatus());
					passBean.setPayFrom(orderBean.getPayFrom());
					passBean.setTitle(orderItem.getTitle());
					passBean.setOrderType(orderBean.getOrderType());
					if(passListener != null){
						passListener.onPassSelected(passBean);
					}
				}else if(orderBean.getStatus()==5){
					cancelOrder(orderBean);
				}
			}
		}
	}
	
	/**
	 * Opens the group-buy progress screen with the first item's fields and the order's status.
	 */
	private class PintuanProgressClickListener implements View.OnClickListener {
		
		private final OrderItem orderItem;
		private final OrderListItemBean orderBean;
		public PintuanProgressClickListener(OrderItem orderItem, OrderListItemBean orderBean){
			this.orderItem = orderItem;
			this.orderBean = orderBean;
		}
		
		@Override
		public void onClick(View v) {
			PintuanPassBean passBean = new PintuanPassBean();
			// A null item means nothing is opened.
			if(orderItem!=null){
				passBean.setAmount(orderItem.getAmount());
				passBean.setCid(orderItem.getCid());
				passBean.setDiscountFee(orderItem.getDiscountFee());
				passBean.setDivideMoney(orderItem.getDivideMoney());
				passBean.setExt1(orderItem.getExt1());
				passBean.setItemId(orderItem.getItemId());
				passBean.setLowerMoney(orderItem.getLowerMoney());
				passBean.setMainImg(orderItem.getMainImg());
				passBean.setOrderItemId(orderItem.getOrderItemId());
				// The order number here comes from the item, while the status comes from the order
				// bean.
				passBean.setOrderNo(orderItem.getOrderNo());
				passBean.setPrice(orderItem.getPrice());
				passBean.setSkuPropName(orderItem.getSkuPropName());
				passBean.setTitle(orderItem.getTitle());
				passBean.setTotalFee(orderItem.getTotalFee());
				passBean.setStatus(orderBean.getStatus());
				Intent intent = new Intent(context,PinTuanProgressActivity.class);
				intent.putExtra("pintuan_progress_pass_bean", passBean);
				context.startActivity(intent);
			}
		}
	}
	
	/**
	 * Same routing as LogisticsClickListener, bound to seePintuanTv: status 1 opens the close
	 * dialog, status 5 opens logistics.
	 */
	private class CloseOrderClickListener implements View.OnClickListener {
		private final OrderListItemBean orderBean;
		private final OrderItem orderItem;
		public CloseOrderClickListener(OrderListItemBean orderBean, OrderItem orderItem){
			this.orderBean = orderBean;
			this.orderItem = orderItem;
		}
		
		@Override
		public void onClick(View v) {
			if(orderBean.getStatus()==1){
				closeDialog = null;
				showCloseDialog(context,orderBean.getOrderNo()+"");
			}else if(orderBean.getStatus()==5){
				OrderDetailSerBean detailSerBean = new OrderDetailSerBean();
				if(!TextUtils.isEmpty(orderItem.getMainImg())){
					detailSerBean.setMainImg(orderItem.getMainImg());
				}
				detailSerBean.setOrderNo(orderBean.getOrderNo());
				detailSerBean.setAmount(orderItem.getAmount());
				Intent intent = new Intent(context,LogisticsActivity.class);
				intent.putExtra("order_detail", detailSerBean);
				context.startActivity(intent);
			}
		}
	}
	
	/**
	 * Shared close-dialog state used by both close listeners, the cancel button and the reason
	 * taps.
	 */
	Dialog closeDialog = null;
	ProblemAdapter closeAdapter;
	private ListView listView;
	/**
	 * 显示关闭对话框
	 */
	final void showCloseDialog(Context context,String orderNo) {
		try {
			if (closeDialog == null) {
				View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_close_order_layout, null);
				
				listView = (ListView) contentView.findViewById(R.id.close_list);
				// closeAdapter must be assigned before loadCloseProblems, because the asynchronous
				// callback writes the fetched reasons into closeAdapter.
				closeAdapter = new ProblemAdapter(this.context,orderNo);
				loadCloseProblems();
				listView.setAdapter(closeAdapter);
				
				contentView.findViewById(R.id.cancel_tv).setOnClickListener(new DismissClickListener());
				
				closeDialog = new Dialog(context, R.style.dialog_untran);
				closeDialog.setContentView(contentView);
				Window window = closeDialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				window.setGravity(Gravity.BOTTOM);
				Rect frame = new Rect();
				window.getDecorView().getWindowVisibleDisplayFrame(frame);
				// The dialog sits at the bottom on a transparent background, 300dp tall (converted
				// to pixels) and as wide as the screen width held by PrefUtil.
				params.height = DensityUtil.dp2px(context,300.0F);
				params.width = PrefUtil.getScreenWidth();
				window.setWindowAnimations(R.style.AnimationDialog);
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setAttributes(params);
			}
			// Any exception while building or showing is only printed, so the dialog just does not
			// appear.
			closeDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Dismisses the shared dialog; the cancel button is wired only in showCloseDialog, so
	 * closeDialog has been set by the time it can be tapped.
	 */
	private class DismissClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			closeDialog.dismiss();
		}
	}
	
	/**
	 * Lists close reasons for one order; orderNo is fixed at construction, which is why the dialog
	 * is rebuilt for each order.
	 */
	class ProblemAdapter extends BaseAdapter{
		final OrderListAdapter orderListAdapter = OrderListAdapter.this;

		private List<ProblemBean> problems = new ArrayList<ProblemBean>();
		private Context context;
		String orderNo;
		
		public ProblemAdapter(Context context,String orderNo){
			this.context = context;
			this.orderNo = orderNo; 
		}
		
		@Override
		public int getCount() {
			return problems.size();
		}

		@Override
		public Object getItem(int position){
			return problems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		private class ProblemViewHolder{
			public TextView haveNoGoodTv;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows reuse a cached holder the same way the order rows do, and each bind attaches a
			// new listener for that position's reason.
			final ProblemBean problemBean = (ProblemBean) getItem(position);
			ProblemViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ProblemViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_close_problem, parent, false);
				viewHolder.haveNoGoodTv = (TextView) convertView.findViewById(R.id.have_no_good_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ProblemViewHolder) convertView.getTag();
			}
			
			//填充数据
			viewHolder.haveNoGoodTv.setText(problemBean.getName());
			viewHolder.haveNoGoodTv.setOnClickListener(new ProblemClickListener(problemBean));
			
			return convertView;
		}
		
		private class ProblemClickListener implements View.OnClickListener {
			
			private ProblemBean problemBean;
			
			public ProblemClickListener(ProblemBean problemBean) {
				this.problemBean = problemBean;
			}
			
			@Override
			public void onClick(View view) {
				// The reason id becomes a String, and the dialog is dismissed at once without
				// waiting for the server's answer.
				submitCloseReason(orderNo,problemBean.getRecId()+"");
				if(closeDialog != null){
					closeDialog.dismiss();
				}
			}
		}
		
		/**
		 * Sends order number and reason id to ApiClient.closeOrder; the response is handled by the
		 * package-level OrderCloseCallback built with this adapter.
		 */
		final void submitCloseReason(String orderNo,String reasonId) {
			//调用接口的地方
			ApiClient.getInstance().closeOrder(orderNo,reasonId, new com.zero.shop.adapter.OrderCloseCallback(this));
		}
		
		/**
		 * Replaces the list reference without notifying; the caller then calls
		 * notifyDataSetChanged.
		 */
		public void setProblems(List<ProblemBean> problems) {
			this.problems = problems;
		}
	}

	/**
	 * Once loaded, closeAdapter holds this same list instance, so it is cleared and refilled
	 * rather than replaced.
	 */
	List<ProblemBean> problemList = new ArrayList<ProblemBean>();
	/**
	 * Requests the close reasons with fixed string arguments; results arrive later in
	 * CloseProblemCallback.
	 */
	private void loadCloseProblems() {
		//调用接口的地方
		ApiClient.getInstance().getRecommend("23","1" , "10" , new CloseProblemCallback());
	}

	class ProblemListType extends TypeToken<List<ProblemBean>>{}
	
	class CloseProblemCallback extends AjaxCallBack {

		@Override
		public void onSuccess(Object obj) {
			// The response body is expected to be a String holding JSON.
			String rets = (String) obj;
			handleCloseProblems(rets);
		}
		
		/**
		 * The ResultEntity content is itself a JSON array of reasons. A null or empty array leaves
		 * the previous reasons in place, and any parse error shows a toast.
		 */
		public void handleCloseProblems(String rets){
			super.onSuccess(rets);
			Gson gson = new Gson();
			try {
				ResultEntity result = gson.fromJson(rets, ResultEntity.class);
				List<ProblemBean> problemBeans = gson.fromJson(result.getContent(), new ProblemListType().getType());
				if(problemBeans!=null&&problemBeans.size()>0){
					// Clearing and refilling keeps the list instance the adapter already refers
					// to.
					problemList.clear();
					problemList.addAll(problemBeans);
					closeAdapter.setProblems(problemList);
					closeAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast("关闭订单出现异常");
			}
		}

		@Override
		public void onFailure(Throwable t, int strMsg, String errorNo) {
			// Failures go only to the base callback; no message is shown to the user.
			super.onFailure(t, strMsg, errorNo);
		}
	}
	
	/**
	 * Reports success to returnListener without reading the response body.
	 */
	class OrderCloseCallback extends AjaxCallBack {

		@Override
		public void onSuccess(Object obj) {
			if(returnListener!=null){
				returnListener.onReceiveConfirmed();
			}
		}

		@Override
		public void onFailure(Throwable t, int strMsg, String errorNo) {
			super.onFailure(t, strMsg, errorNo);
		}
	}
	
	/**
	 * Lets the host act on a payment hand-off built by PassClickListener or
	 * PassOrLogisticsClickListener.
	 */
	public interface OnPassListener {
		void onPassSelected(OrderPassBean problemBean);
	}

	/**
	 * Called after a receipt confirmation succeeds and, in OrderCloseCallback, after a close
	 * request succeeds.
	 */
	public interface OnReceiveListener {
		void onReceiveConfirmed();
	}

	/**
	 * May be null; each call site checks before notifying.
	 */
	OnReceiveListener returnListener;
	public OnReceiveListener getReturnListener() {
		return returnListener;
	}

	public void setReturnListener(OnReceiveListener returnListener) {
		this.returnListener = returnListener;
	}

	OnPassListener passListener;
	
	public OnPassListener getPassListener() {
		return passListener;
	}

	public void setPassListener(OnPassListener passListener) {
		this.passListener = passListener;
	}
	
	/**
	 * Posts a receipt confirmation for the order number, converted to a String;
	 * ConfirmReceiptCallback handles the reply.
	 */
	private void cancelOrder(OrderListItemBean orderBean) {
		//调用接口的地方
		ApiClient.getInstance().confirmOrder(orderBean.getOrderNo()+"", new ConfirmReceiptCallback());
	}
	
	class ConfirmReceiptCallback extends AjaxCallBack {

		@Override
		public void onSuccess(Object obj) {
			String rets = (String) obj;
			handleCloseResult(rets);
		}
		
		/**
		 * Counts as success only when code is exactly "Success" and msg exactly equals the
		 * expected text; for example, code Success with any other msg gives no toast and no
		 * callback. A missing key throws a JSONException, which is caught and printed.
		 */
		public void handleCloseResult(String rets){
			super.onSuccess(rets);
			try {
				JSONObject obj;
				obj = new JSONObject(rets);
				String code = obj.getString("code");
				String msg = obj.getString("msg");
				if(code.equals("Success") && msg.equals("确认订单已收到")){
					ToastUtil.showToast("确认收货成功");
					if(returnListener!=null){
						returnListener.onReceiveConfirmed();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Throwable t, int strMsg, String errorNo) {
			super.onFailure(t, strMsg, errorNo);
		}
	}
}
