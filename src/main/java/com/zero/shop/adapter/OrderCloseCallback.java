/*
 * Handles the server reply to a close-order request by parsing JSON with "code" and "msg" fields.
 * On a success with the matching message, it shows a toast and tells the order list's return
 * listener. If the order was not found, it shows a toast, and any parse error also shows a toast.
 */
package com.zero.shop.adapter;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import com.zero.shop.tool.ToastUtil;

class OrderCloseCallback extends AjaxCallBack {
    final OrderListAdapter.ProblemAdapter owner;

    OrderCloseCallback(OrderListAdapter.ProblemAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onSuccess(Object res) {
        String response = (String) res;
        handleResponse(response);
    }

    public void handleResponse(String response) {
        // The base onSuccess runs before the parse.
        super.onSuccess(response);
        try {
            JSONObject result = new JSONObject(response);
            String code = result.getString("code");
            String msg = result.getString("msg");
            // These are exact string matches, so a Success with a different msg, or any other
            // code, shows nothing.
            if (code.equals("Success")) {
                if (msg.equals("订单关闭成功")) {
                    ToastUtil.showToast("订单关闭成功");
                    if (owner.orderListAdapter.returnListener != null) {
                        owner.orderListAdapter.returnListener.onReceiveConfirmed();
                    }
                }
            } else if (code.equals("Failure")) {
                if (msg.equals("没有找到该订单")) {
                    ToastUtil.showToast("关闭失败,没有找到该订单");
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing "code" or "msg" key ends up here.
            e.printStackTrace();
            ToastUtil.showToast("关闭订单出现异常");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A network failure only goes to the base class and shows no toast.
        super.onFailure(t, errorNo, strMsg);
    }
}
