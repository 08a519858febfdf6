/*
 * Applies one page of recommended goods to RecommendGoodsActivity. Page 1 replaces goodsList and
 * later pages append, then the adapter is refreshed; an empty page turns hasMore off. The
 * pullRefresh flag decides whether the list's refresh is ended or the loading layout hidden.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendGoodsCallback extends AjaxCallBack<String> {
	final RecommendGoodsActivity activity;
	/**
	 * True only for requests started by pull-to-refresh; then onRefreshComplete is called instead
	 * of touching loadingLayout.
	 */
	private final boolean pullRefresh;

	RecommendGoodsCallback(RecommendGoodsActivity recommendGoodsActivity, boolean pullRefresh) {
		this.activity = recommendGoodsActivity;
		this.pullRefresh = pullRefresh;
	}


	@Override
	public void onSuccess(String result) {
		onRecommendGoodsLoaded(result);
	}

	public void onRecommendGoodsLoaded(String result) {
		super.onSuccess(result);
		if (!pullRefresh) {
			if (!activity.isLoading) {
				activity.loadingLayout.setVisibility(View.GONE);
			}
		}

		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
			JsonArray content = resultEntity.getContent();


			Type type = new RecommendGoodsTypeToken(this).getType();
			List<RecommendGoodDetailBean> goodsList = gson.fromJson(content, type);

			if (goodsList != null && goodsList.size() > 0) {
				// Example: if page 3 returns 10 items while 20 are shown, the adapter then holds
				// 30; a page 1 reply of 10 leaves exactly 10.
				if (activity.page == 1) {
					activity.goodsList.clear();
					activity.goodsList.addAll(goodsList);
					if (pullRefresh) {
						activity.listView.onRefreshComplete();
					}
				} else {
					activity.goodsList.addAll(goodsList);
				}
				activity.adapter.setData(activity.goodsList);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.hasMore = false;
				if (pullRefresh) {
					activity.listView.onRefreshComplete();
				}
				// An empty first page shows no toast; only running out on a later page tells the
				// user.
				if (activity.page != 1) {
					ToastUtil.showToast("没有相关产品了");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A parse error also ends any pull-to-refresh, but leaves page and hasMore unchanged.
			ToastUtil.showToast("网络异常");
			if (pullRefresh) {
				activity.listView.onRefreshComplete();
			}
		}
	}


	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
		// The next scroll asks for the failed page again.
		if (activity.page > 1) {
			activity.page--;
		}
		if (!pullRefresh) {
			if (!activity.isLoading) {
				activity.loadingLayout.setVisibility(View.GONE);
			}
		} else {
			activity.listView.onRefreshComplete();
		}
	}
}
