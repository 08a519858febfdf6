/*
 * Sets the activity's ruleTitle and ruleUrl from the reply. The content is decoded into
 * RecommendBean entries, and the first entry's name and recObject are stored. A null or empty list
 * leaves both fields unchanged, and parse errors are printed and ignored.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendNameCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	RecommendNameCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleRecommendName((String)t);
	}
	
	public void handleRecommendName(String str){
		super.onSuccess(str);
		Gson g=new Gson();
		try{
			ResultEntity ret=g.fromJson(str, ResultEntity.class);
			List<RecommendBean> recommendList=g.fromJson(ret.getContent(), new RecommendNameTypeToken().getType());
			if(recommendList!=null&&recommendList.size()>0){
				activity.ruleTitle=recommendList.get(0).getName();
				activity.ruleUrl=recommendList.get(0).getRecObject();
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
