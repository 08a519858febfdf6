/*
 * Loads recommendation groups for SearchActivity. The content array is parsed into RecommendBean
 * objects, and a group is kept only when its items parse into a non-empty goods list; the kept
 * groups replace activity.recommends and refresh the recommend adapter. A network failure shows a
 * toast, while a parse error is only printed.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendListCallback extends AjaxCallBack<String> {
	final SearchActivity activity;

	RecommendListCallback(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}


	@Override
	public void onSuccess(String result) {
		onRecommendListLoaded(result);
	}

	@SuppressLint("ClickableViewAccessibility")
	public void onRecommendListLoaded(String result) {
		super.onSuccess(result);
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
			JsonArray content = resultEntity.getContent();

			Type type = new RecommendListTypeToken4(this).getType();


			List<RecommendBean> recommendLists = gson.fromJson(content, type);

			List<RecommendBean> validList = new ArrayList<>();
			if (recommendLists != null && recommendLists.size() > 0) {
				//列表推荐过滤
				for (RecommendBean recommendList : recommendLists) {
					// The items are parsed here only to test for content; the parsed goods are
					// discarded.
					List<RecommendGoodDetailBean> tempList = gson.fromJson(recommendList.getItems(), new RecommendItemsTypeToken2(this).getType());
					if (tempList != null && tempList.size() > 0) {
						validList.add(recommendList);
					}
				}


			}

			// Clearing happens even when no group survived the filter, so a successful but empty
			// response empties the recommendation list.
			activity.recommends.clear();
			activity.recommends.addAll(validList);
			activity.recommendAdapter.setItems(activity.recommends);
			activity.recommendAdapter.notifyDataSetChanged();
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
