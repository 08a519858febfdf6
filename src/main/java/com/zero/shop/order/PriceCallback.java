/*
 * Turns one server reply for PriceFragment's grid into list updates. The ResultEntity content is
 * decoded into GoodItemBean items; page 1 replaces the goods list and reattaches the adapter, and
 * later pages append. An empty page clears hasMore. The loading view is hidden under the same
 * condition that made loadGoods show it. The refresh flag chooses which indicator to close, and a
 * failure steps page back.
 */
package com.zero.shop.order;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class PriceCallback extends AjaxCallBack{
	final PriceFragment owner;
	private final boolean refresh;
	PriceCallback(PriceFragment t,boolean refresh){
		owner = t;
		this.refresh=refresh;
	}
	@Override
	public void onSuccess(Object t) {
		parseResult((String)t);
	}
	
	public void parseResult(String t){
		super.onSuccess(t);
		if(!refresh&&!owner.loadingMore){
			owner.loadingView.setVisibility(View.GONE);
		}
		Gson gson = new Gson();
		try {
			ResultEntity resultentity = gson.fromJson(t, ResultEntity.class);
			// The content field is parsed a second time with the list type carried by
			// PriceItemToken.
			List<GoodItemBean> newdata = gson.fromJson(resultentity.getContent(),new PriceItemToken(this).getType());
			if(newdata!=null&&newdata.size()>0){
				if(owner.page==1){
					owner.goods.clear();
					owner.goods.addAll(newdata);
					owner.adapter.setGoods(owner.goods);
					owner.gridView.setAdapter(owner.adapter);
				}else{
					owner.goods.addAll(newdata);
				}
				owner.adapter.notifyDataSetChanged();
			}else{
				// With hasMore false, PriceScrollListener stops arming loads until a refresh or
				// setCategory resets it.
				owner.hasMore=false;
				if(owner.page!=1){
					ToastUtil.showToast("没有相关产品了");
				}else{
					owner.goods.clear();
					owner.adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast("网络异常");
		} finally {
			// Runs on every path, so a parse error still ends the pull spinner.
			if(refresh){
				owner.gridView.onRefreshComplete();
			}
		}
	}
	
	/**
	 * For example, a failed page 2 sets page back to 1, and the next idle scroll asks for 2 again.
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// The next scroll asks for the failed page again.
		if (owner.page > 1) {
			owner.page--;
		}
		ToastUtil.showToast("网络异常，请检查网络是否连接！");
		LoadingDialog.dismiss();
		if(!refresh&&!owner.loadingMore){
			owner.loadingView.setVisibility(View.GONE);
		}
		if(refresh){
			owner.gridView.onRefreshComplete();
		}
	}
	
}
