/*
 * Sets the activity's webUrl and webTitle from the reply. The content is decoded into
 * RecommendBean entries, and the first entry's recObject and name are stored. A null or empty list
 * leaves both fields unchanged, and parse errors are printed and ignored.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendObjectCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	RecommendObjectCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleRecommendObject((String)t);
	}
	
	public void handleRecommendObject(String str){
		super.onSuccess(str);
		Gson g=new Gson();
		try{
			ResultEntity ret=g.fromJson(str, ResultEntity.class);
			List<RecommendBean> recommendList=g.fromJson(ret.getContent(), new RecommendObjectTypeToken().getType());
			if(recommendList!=null&&recommendList.size()>0){
				activity.webUrl=recommendList.get(0).getRecObject();
				activity.webTitle=recommendList.get(0).getName();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
}
