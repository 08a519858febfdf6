/*
 * Handles the server reply to an add-collect request by reading the JSON code and msg fields. It
 * repaints the favourite icon passed in from FeedGoodAdapter on success, shows a toast when the
 * item is already collected, and shows a network-failure toast when the request fails or the reply
 * cannot be parsed.
 */
package com.zero.shop.adapter;

import android.widget.ImageView;

import com.zero.shop.R;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.zero.shop.tool.ToastUtil;

class CollectCallback extends AjaxCallBack {
	final FeedGoodAdapter owner;
	private final ImageView button;

	CollectCallback(FeedGoodAdapter adapter, ImageView button) {
		owner = adapter;
		this.button=button;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	/**
	 * Expects a JSON object with string fields code and msg; malformed text or a missing field
	 * raises JSONException and ends in the network-failure toast. A Success reply with any other
	 * msg leaves the icon as it was.
	 */
	public void handleResponse(String result) {
		super.onSuccess(result);
		try {
			JSONObject code = new JSONObject(result);
			if (code.getString("code").equals("Success")) {
				String msg = code.getString("msg");
				if (msg.equals("取消收藏成功")) {
					button.setBackgroundResource(R.drawable.icon_not_collect);
				} else if(msg.equals("收藏成功")){
					button.setBackgroundResource(R.drawable.icon_have_collect);
				}
			} else if (code.getString("code").equals("Failure")
					&& code.getString("msg").equals("已收藏")) {
				ToastUtil.showToast("已收藏");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast("网络请求失败");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showToast("网络请求失败");
	}
}
