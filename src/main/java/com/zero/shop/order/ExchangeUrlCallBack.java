/*
 * Reads the withdraw reply as JSON with code and msg fields. When code equals "Success", it starts
 * WebActivity with msg as the url and a fixed title; any other code shows msg as a toast. A failed
 * request shows a fixed network toast.
 */
package com.zero.shop.order;

import android.content.Intent;

import com.zero.shop.activity.WebActivity;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Opens the withdraw page whose address the server answers in msg.
 */
class ExchangeUrlCallBack extends AjaxCallBack {
    final RecruitFragment fragment;

    ExchangeUrlCallBack(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onSuccess(Object obj) {
        openExchange((String) obj);
    }

    public void openExchange(String str) {
        // Calls the base onSuccess here because the onSuccess override forwards to this method
        // instead of calling super.
        super.onSuccess(str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            // This is an exact, case-sensitive match; a missing code or msg key throws, is caught
            // below, and nothing is shown.
            if ("Success".equals(jsonObject.getString("code"))) {
                Intent intent = new Intent(this.fragment.context, WebActivity.class);
                intent.putExtra("url", jsonObject.getString("msg"));
                intent.putExtra("title", "提现");
                this.fragment.startActivity(intent);
            } else {
                ToastUtil.showToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable th, int i, String str) {
        super.onFailure(th, i, str);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
