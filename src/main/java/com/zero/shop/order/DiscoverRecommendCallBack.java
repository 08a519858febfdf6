/*
 * Handles the reply that lists the discover sections. The body is a ResultEntity whose content is
 * itself JSON, parsed in a second Gson pass as a list of RecommendBean. For each bean it calls
 * DiscoverFragment.loadGoods with that bean's RecObject and the fixed arguments 1 and 40.
 */
package com.zero.shop.order;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Reads the discover section list; each bean's RecObject is the recommend id of one section, which
 * loadGoods then appends.
 */
class DiscoverRecommendCallBack extends AjaxCallBack {
	final DiscoverFragment owner;

	DiscoverRecommendCallBack(DiscoverFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		Gson gson = new Gson();
		try {
			ResultEntity entity = gson.fromJson((String) t, ResultEntity.class);
			List<RecommendBean> sections = gson.fromJson(entity.getContent(),
					new TypeToken<List<RecommendBean>>(){}.getType());
			if (sections != null) {
				for (RecommendBean bean : sections) {
					owner.loadGoods(bean.getRecObject(), 1, 40);
				}
			}
		} catch (Exception e) {
			// A parse error or a null entity ends the loop quietly; sections already passed to
			// loadGoods stay requested.
			e.printStackTrace();
		}
	}
}
