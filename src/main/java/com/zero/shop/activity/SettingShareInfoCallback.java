/*
 * Fetches the settings screen's link entry: the content array is parsed into RecommendBean
 * objects, and the first one supplies updateMessage from its name and updateUrl from its
 * recObject, which SettingWebLinkListener later opens in WebActivity.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class SettingShareInfoCallback extends AjaxCallBack<String> {
	final SettingActivity activity;

	SettingShareInfoCallback(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}


	@Override
	public void onSuccess(String result) {
		onShareInfoLoaded(result);
	}

	@SuppressLint("ClickableViewAccessibility")
	public void onShareInfoLoaded(String result) {
		super.onSuccess(result);
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
			JsonArray content = resultEntity.getContent();

			Type type = new SettingShareInfoTypeToken(this).getType();
			List<RecommendBean> shareBeans = gson.fromJson(content, type);

			// Only the first bean is used; an empty or unparsable reply leaves both fields with
			// whatever values they held before.
			if (shareBeans != null && shareBeans.size() > 0) {
				activity.updateMessage = shareBeans.get(0).getName();
				activity.updateUrl = shareBeans.get(0).getRecObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
		ToastUtil.showToast("网络异常，请检查网络是否连接！");
	}
}
