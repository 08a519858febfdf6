/*
 * Handles the create-order response for PinTuanOutActivity and then starts payment. On "Success"
 * it records the order on the activity and copies the order number, fee and title for a later
 * retry by ContinuePayClickListener. It then calls the payment method chosen by payType; for any
 * other code the server's msg is shown as a toast.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.OrderMsgBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class OrderCallback extends AjaxCallBack{

	final PinTuanOutActivity outActivity;
	
	OrderCallback(PinTuanOutActivity outActivity) {
		this.outActivity = outActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleOrderResponse((String)t);
	}

	public void handleOrderResponse(String result) {
		super.onSuccess(result);
		Gson orderGson = new Gson();
		try {
			JSONObject jsonObj = new JSONObject(result);
			if ("Success".equals(jsonObj.getString("code"))) {
				// Cleared before the msg is parsed, so it stays false even if the parse below
				// throws.
				outActivity.needServerOrder = false;
				OrderMsgBean orderMsg = orderGson.fromJson(jsonObj.getString("msg"), OrderMsgBean.class);
				//产生的订单详情信息传给支付
				outActivity.orderMsgBean = orderMsg;
				outActivity.tradeNo = orderMsg.getOrderNo();
				outActivity.totalFee = orderMsg.getTotalFee();
				outActivity.tradeName = orderMsg.getTitle();
				if(outActivity.payType == 2){
					outActivity.payWithAlipay(orderMsg.getOrderNo() + "", orderMsg.getTotalFee() + "");
				}else if(outActivity.payType == 3){
					outActivity.payWithJingdong(orderMsg.getOrderNo() + "", orderMsg.getTitle());
				}
			} else {
				ToastUtil.showToast(jsonObj.getString("msg"));
			}
		} catch (Exception e) {
			// Any exception lands here with a generic failure toast, whether it comes from a
			// missing code or msg field or from the payment call.
			ToastUtil.showToast("网络请求失败！");
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
