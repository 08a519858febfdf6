/*
 * Handles the reply to the SMS request sent with the image code. Success is recognised only by an
 * exact msg text, and leads to a toast and closing the dialog.
 */
package com.zero.shop.view;

import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class ResendCodeCallBack extends AjaxCallBack {
    final CommonDialog dialog;
    private final String phone;

    ResendCodeCallBack(CommonDialog dialog, String phone) {
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object object) {
        parseSmsResult((String) object);
    }

    public void parseSmsResult(String response) {
        super.onSuccess(response);
        try {
            JSONObject jObj = new JSONObject(response);
            String sms_msg = jObj.getString("msg");

            // Any other text fetches a fresh image code for another try and shows a failure toast;
            // parse errors are swallowed.
            if (sms_msg.equals("重新发送短信成功")) {
                ToastUtil.showToast("验证码发送成功");
                dialog.dismiss();
            } else {
                dialog.loadCodeImage(phone);
                ToastUtil.showToast("验证码发送失败");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
