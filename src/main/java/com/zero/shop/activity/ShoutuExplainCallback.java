/*
 * Loads the explanation link for ShoutuExplainActivity: the content array becomes RecommendBean
 * objects, and the first one's name and recObject are stored as withDrawTitle and withDrawUrl. A
 * network failure shows a toast; a parse error is only printed.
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

class ShoutuExplainCallback extends AjaxCallBack<String> {
	final ShoutuExplainActivity activity;

	ShoutuExplainCallback(ShoutuExplainActivity shoutuExplainActivity) {
		this.activity = shoutuExplainActivity;
	}


	@Override
	public void onSuccess(String result) {
		onExplainInfoLoaded(result);
	}

	@SuppressLint("ClickableViewAccessibility")
	public void onExplainInfoLoaded(String result) {
		super.onSuccess(result);
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
			JsonArray content = resultEntity.getContent();

			Type type = new ShoutuExplainTypeToken(this).getType();
			List<RecommendBean> recommendBeen = gson.fromJson(content, type);
			// An empty list or a parse error leaves withDrawTitle and withDrawUrl untouched,
			// keeping whatever values they held before.
			if (recommendBeen != null && recommendBeen.size() > 0) {
				activity.withDrawTitle = recommendBeen.get(0).getName();
				activity.withDrawUrl = recommendBeen.get(0).getRecObject();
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
