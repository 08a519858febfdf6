/*
 * Handles the response to one HotFragment2 page request and writes the results straight into the
 * fragment's fields. A non-empty page 1 replaces goods, later pages append, and an empty page
 * clears hasMore so scrolling stops asking for more. Parse errors and network failures end any
 * pull-to-refresh and show a toast.
 */
package com.zero.shop.order;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class HotGoodsCallBack extends AjaxCallBack {
	final HotFragment2 owner;
	private final boolean refresh;

	HotGoodsCallBack(HotFragment2 owner, boolean refresh) {

		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	public void handleResponse(String content) {
		super.onSuccess(content);
		// Uses the same condition under which loadGoods showed the overlay, so only an overlay
		// this request raised is hidden.
		if (!refresh && !owner.loading && owner.loadingView != null)
			owner.loadingView.setVisibility(View.GONE);
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(content,
					ResultEntity.class);
			JsonArray c = resultEntity.getContent();
			List<GoodItemBean> goods = gson.fromJson(c,
					new HotGoodsPageToken(this).getType());
			// A null or empty array is treated as the end of the data.
			if (goods != null && goods.size() > 0) {
				if (owner.page == 1) {
					owner.goods.clear();
					owner.goods.addAll(goods);
					// The refresh spinner completes here when page 1 returns data.
					if (refresh)
						owner.gridView.onRefreshComplete();
				} else
					owner.goods.addAll(goods);
				owner.adapter.setGoods(owner.goods);
				owner.adapter.notifyDataSetChanged();
			} else {
				owner.hasMore = false;
				if (refresh)
					owner.gridView.onRefreshComplete();
				// An empty first page shows no toast; the no-more-products toast appears only when
				// page 2 or later comes back empty.
				if (owner.page != 1) {
					ToastUtil.showToast("没有相关产品了");
				}
			}
		} catch (Exception e) {
			// Malformed JSON, or a null result that fails on getContent, ends up here.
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
			// Example: a scroll raised page from 2 to 3 and that request failed. page goes back to
			// 2, so the next scroll asks for 3 again. Page 1 is never lowered.
			owner.page--;
		}
		ToastUtil.showToast("网络异常，请检查网络是否连接！");
		if (refresh)
			owner.gridView.onRefreshComplete();
		owner.loadingView.setVisibility(View.GONE);
	}
}
