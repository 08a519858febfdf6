/*
 * Handles one page response for a ZeroSpaceNewFragment through that fragment's page, goods,
 * hasMore, loading, adapter, gridView and loadingView fields. Page 1 with data replaces goods,
 * hands the list to the adapter and attaches the adapter to the grid again. Later pages only
 * append and notify. An empty page clears hasMore, and a failure rolls page back and dismisses
 * LoadingDialog.
 */
package com.zero.shop.order;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class HotListCallBack extends AjaxCallBack {
	final ZeroSpaceNewFragment owner;
	private final boolean refresh;

	HotListCallBack(ZeroSpaceNewFragment owner,
			boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	public void handleResponse(String content) {
		super.onSuccess(content);
		// Only non-refresh loads that are not flagged as loading hide loadingView.
		if (!refresh && !owner.loading)
			owner.loadingView.setVisibility(View.GONE);
		Gson gson = new Gson();
		try {
			ResultEntity entity = gson.fromJson(content, ResultEntity.class);
			JsonArray goodsStr = entity.getContent();
			List<GoodItemBean> goods = gson.fromJson(goodsStr,
					new HotGoodItemListToken(this).getType());
			if (goods != null && goods.size() > 0) {
				// Pull-to-refresh completes here when page 1 has data; an empty or failed refresh
				// completes it below.
				if (owner.page == 1) {
					owner.goods.clear();
					owner.goods.addAll(goods);
					owner.adapter.setItems(owner.goods);
					owner.gridView.setAdapter(owner.adapter);
					if (refresh)
						owner.gridView.onRefreshComplete();
				} else
					owner.goods.addAll(goods);
				owner.adapter.notifyDataSetChanged();
			} else {
				owner.hasMore = false;
				if (refresh)
					owner.gridView.onRefreshComplete();
				// Running out on page 1 is silent; later pages show the no-more-products toast.
				if (owner.page != 1) {
					ToastUtil.showToast("没有相关产品了");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (refresh)
				owner.gridView.onRefreshComplete();
			ToastUtil.showToast("网络异常");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// The next scroll asks for the failed page again.
		if (owner.page > 1) {
			// Example: after a failed request for page 3, page drops to 2, and the next scroll
			// raises it to 3 again. Page 1 stays 1.
			owner.page--;
		}
		ToastUtil.showToast("网络异常，请检查网络是否连接！");
		// The failure path closes LoadingDialog and leaves loadingView as it was.
		LoadingDialog.dismiss();
		if (refresh)
			owner.gridView.onRefreshComplete();
	}
}
