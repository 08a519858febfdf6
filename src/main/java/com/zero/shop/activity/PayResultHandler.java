/*
 * Main-thread handler for PinTuanOutActivity's payment results. Message 1 carries the raw string
 * that PayRunnable gets back from the pay call; it is parsed into a PayResult, and its status
 * picks one of three paths: open the progress screen, show a pending toast, or show the fail
 * dialog. Message 2 only shows its object in a toast.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zero.shop.bean.OrderItem;
import com.zero.shop.bean.PintuanPassBean;
import com.zero.shop.pay.PayResult;

import java.lang.reflect.Type;
import java.util.List;

class PayResultHandler extends Handler{

	final PinTuanOutActivity outActivity;
	
	PayResultHandler(PinTuanOutActivity outActivity) {
		this.outActivity = outActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.parse();

			String resultStatus = payResult.getResultStatus();

			// For "9000", the order's item list is parsed from orderMsgBean, and its first item is
			// copied field by field into a PintuanPassBean for the progress screen.
			if (TextUtils.equals(resultStatus, "9000")) {
				try{
					// If there is no order bean the screen stays as it is; an empty item list
					// makes get(0) throw and a null list throws too, and both are caught below.
					if(outActivity.orderMsgBean != null){
						Gson goodGson = new Gson();
						Type orderItemListType = new OrderItemListType(this).getType();
						List<OrderItem> orderItemList = goodGson.fromJson(outActivity.orderMsgBean.getOrderItems(), orderItemListType);
						OrderItem item = orderItemList.get(0);
						PintuanPassBean passBean = new PintuanPassBean();
						if(item != null){
							passBean.setAmount(item.getAmount());
							passBean.setCid(item.getCid());
							passBean.setDiscountFee(item.getDiscountFee());
							passBean.setDivideMoney(item.getDivideMoney());
							passBean.setExt1(item.getExt1());
							passBean.setItemId(item.getItemId());
							passBean.setLowerMoney(item.getLowerMoney());
							passBean.setMainImg(item.getMainImg());
							passBean.setOrderItemId(item.getOrderItemId());
							passBean.setOrderNo(item.getOrderNo());
							passBean.setPrice(item.getPrice());
							passBean.setSkuPropName(item.getSkuPropName());
							passBean.setTitle(item.getTitle());
							passBean.setTotalFee(item.getTotalFee());
							// The status comes from the order, not from the item.
							passBean.setStatus(outActivity.orderMsgBean.getStatus());
							Intent intent = new Intent(outActivity, PinTuanProgressActivity.class);
							intent.putExtra("pintuan_progress_pass_bean", passBean);
							intent.putExtra("pintuan_progress_from_done", true);
							outActivity.startActivity(intent);
							// Finishing removes the checkout screen from the back stack, so
							// pressing back from the progress screen does not return to it.
							outActivity.finish();
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				//支付成功后跳转到进度界面
			} else {
				// "8000"代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(outActivity, "支付结果确认中",
							Toast.LENGTH_SHORT).show();

				} else {
					// 其他值就可以判断为支付失败
					outActivity.showPayFailDialog();
				}
			}
			break;
		}
		case 2: {
			Toast.makeText(outActivity, "检查结果为：" + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}
}
