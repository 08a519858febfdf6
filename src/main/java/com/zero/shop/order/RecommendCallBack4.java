/*
 * Turns a recommendation response for DiscoverFragment into one more content section. Each
 * RecommendBean's items are decoded only to decide whether the bean stays: the first bean is
 * always kept, and later ones only when they have at least one detail item. The kept beans are
 * wrapped in a DisContentBean, appended to owner.goodsList and passed to the adapter. After data,
 * a parse error or a network failure, the cover view gives way to the refresh view, except when
 * the list decodes empty.
 */
package com.zero.shop.order;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.DisContentBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.ResultEntity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendCallBack4 extends AjaxCallBack {
	final DiscoverFragment owner;

	RecommendCallBack4(DiscoverFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@SuppressLint("ClickableViewAccessibility")
	public void handleResponse(String content) {
		super.onSuccess(content);

		Gson gson = new Gson();
		try {
			ResultEntity entity = gson.fromJson(content, ResultEntity.class);
			JsonArray recomListStr = entity.getContent();
			List<RecommendBean> recommendList = gson.fromJson(recomListStr,
					new RecommendListToken(this).getType());
			List<RecommendBean> dataList = new ArrayList<RecommendBean>();
			// A null or empty list leaves goodsList and the cover view untouched.
			if (recommendList != null && recommendList.size() > 0) {
				for (int i = 0; i < recommendList.size(); i++) {
					RecommendBean bean = recommendList.get(i);
					List<RecommendGoodDetailBean> detailList = gson.fromJson(
							bean.getItems(), new RecommendDetailListToken(this)
									.getType());
					// Example: three beans whose items decode to 0, 2 and 0 details keep beans 0
					// and 1. Bean 0 stays even with no details.
					if (i == 0) {
						dataList.add(bean);
					} else if (i != 0 && detailList != null
							&& detailList.size() > 0) {
						dataList.add(bean);
					}
				}
				DisContentBean contentBean = new DisContentBean();
				contentBean.setContentList(dataList);
				// Appends rather than replaces, so each successful response adds another section.
				owner.goodsList.add(contentBean);
				owner.adapter.setContents(owner.goodsList);
				// The swap runs only when both views exist; otherwise neither visibility changes.
				if (owner.coverView != null && owner.refreshView != null) {
					owner.refreshView.setVisibility(View.VISIBLE);
					owner.coverView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (owner.coverView != null && owner.refreshView != null) {
				owner.refreshView.setVisibility(View.VISIBLE);
				owner.coverView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (owner.coverView != null && owner.refreshView != null) {
			owner.refreshView.setVisibility(View.VISIBLE);
			owner.coverView.setVisibility(View.GONE);
		}
	}

}
