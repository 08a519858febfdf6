/*
 * Applies one page of search results to SearchActivity. A non-empty page 1 hides the keyword area,
 * shows the result grid and replaces goodItems, while later pages append; an empty page turns
 * hasMore off and either shows the no-content layout on page 1 or toasts on later pages. The
 * loading dialog is dismissed only for non-refresh loads while loadedOnce is false; refresh loads
 * end the grid's refresh instead.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class SearchResultCallback extends AjaxCallBack<String> {
	final SearchActivity activity;
	/**
	 * Fixed per request; true only for loads started by pull-to-refresh, and it decides between
	 * dismissing the dialog and calling onRefreshComplete.
	 */
	private final boolean pullRefresh;

	SearchResultCallback(SearchActivity searchActivity, boolean pullRefresh) {
		this.activity = searchActivity;
		this.pullRefresh = pullRefresh;
	}


	@Override
	public void onSuccess(String result) {
		onSearchGoodsLoaded(result);
	}

	public void onSearchGoodsLoaded(String result) {
		super.onSuccess(result);
		// SearchScrollListener sets loadedOnce before requesting later pages, so scroll-driven
		// loads leave the dialog alone.
		if (!pullRefresh) {
			if (!activity.loadedOnce) {
				LoadingDialog.dismiss();
			}
		}
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
			Type type = new SearchGoodsTypeToken(this).getType();
			List<GoodItemBean> goodsList = gson.fromJson(resultEntity.getContent(), type);
			if (goodsList != null && goodsList.size() > 0) {
				if (activity.pageNo == 1) {
					activity.keywordScroll.setVisibility(View.GONE);
					activity.contentLayout.setVisibility(View.VISIBLE);
					activity.resultGrid.setVisibility(View.VISIBLE);
					activity.noContentLayout.setVisibility(View.GONE);

					activity.goodItems.clear();
					activity.goodItems.addAll(goodsList);
					if (pullRefresh) {

						activity.resultGrid.onRefreshComplete();
					}
				} else {
					activity.goodItems.addAll(goodsList);
				}
				activity.resultAdapter.setGoodItems(activity.goodItems);
				activity.resultAdapter.notifyDataSetChanged();
			} else {
				activity.hasMore = false;
				if (activity.pageNo == 1) {
					activity.keywordScroll.setVisibility(View.GONE);
					activity.contentLayout.setVisibility(View.VISIBLE);
					activity.resultGrid.setVisibility(View.GONE);
					activity.noContentLayout.setVisibility(View.VISIBLE);
					if (pullRefresh) {
						activity.resultGrid.onRefreshComplete();
					}
				} else {
					// Example: a page 3 request that returns nothing keeps the items already shown
					// and only shows this toast.
					ToastUtil.showToast("没有相关产品了");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
		// The next scroll asks for the failed page again.
		if (activity.pageNo > 1) {
			activity.pageNo--;
		}
		if (!pullRefresh) {
			if (!activity.loadedOnce) {
				LoadingDialog.dismiss();
			}
		} else {
			activity.resultGrid.onRefreshComplete();
		}
	}
}
