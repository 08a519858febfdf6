/*
 * Handles the reply to an order submission. A "Success" code clears the activity's
 * isOrderSubmitNeeded flag and copies the order number, total fee and title from msg into the
 * activity. It then starts payment through startAlipay when payType is 2, or through startJdPay
 * when payType is 3. Any other code shows msg as a toast. Parse or payment-start exceptions show a
 * generic request-failed toast.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.OrderMsgBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 函数功能描述:提交订单回调
 */
class OrderSubmitCallBack extends AjaxCallBack {

    final CheckOutActivity checkOutActivity;

    OrderSubmitCallBack(CheckOutActivity checkOutActivity) {
        this.checkOutActivity = checkOutActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        handleOrderResponse((String) obj);
    }

    /**
     * 函数功能描述:订单提交回调处理
     */
    public void handleOrderResponse(String obj) {
        super.onSuccess(obj);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(obj);
            // The comparison is exact and case-sensitive. A reply without "code" throws
            // JSONException, which ends in the failure toast.
            if ("Success".equals(jsonObject.getString("code"))) {
                // The flag is cleared before msg is parsed, so it stays false even if parsing
                // below fails.
                checkOutActivity.isOrderSubmitNeeded = false;
                // msg is read back as a string and parsed again by Gson into OrderMsgBean. Any
                // payType other than 2 or 3 stores the order fields but starts no payment.
                OrderMsgBean orderMsg = gson.fromJson(jsonObject.getString("msg"), OrderMsgBean.class);
                //订单号
                checkOutActivity.orderNo = orderMsg.getOrderNo();
                //商品总价
                checkOutActivity.totalFee = orderMsg.getTotalFee();
                //商品名称
                checkOutActivity.tradeName = orderMsg.getTitle();
                //生成订单成功继续支付
                if (checkOutActivity.payType == 2) {
                    //使用支付宝支付
                    checkOutActivity.startAlipay(orderMsg.getOrderNo() + "", orderMsg.getTotalFee() + "");
                } else if (checkOutActivity.payType == 3) {
                    //使用京东支付
                    checkOutActivity.startJdPay(orderMsg.getOrderNo() + "", orderMsg.getTitle());
                }
            } else {
                // On a non-success code, msg is expected to be readable text shown directly to the
                // user.
                ToastUtil.showToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            // This catch also covers exceptions thrown while startAlipay or startJdPay run.
            ToastUtil.showToast("网络请求失败！");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Unlike the address query, a transport failure here shows no toast.
        super.onFailure(t, errorNo, strMsg);
    }
}
