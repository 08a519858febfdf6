/*
 * Shows the user's credit details from a recommendation response. The first entry's recObject is
 * split on `|` into score, level and rank text.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 积分信息
 */
class CreditInfoCallBack extends AjaxCallBack{
	
	final CreditActivity activity;
	
	CreditInfoCallBack(CreditActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
  	@Override
  	public void onSuccess(Object t) {
  	  	handleResponse((String)t);
  	}
  	
  	public void handleResponse(String jsonString){
		super.onSuccess(jsonString);
     	Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(jsonString,ResultEntity.class);
			List<RecommendBean> list = gson.fromJson(resultEntity.getContent(),new CreditInfoTypeToken(this).getType());
       		if (list != null && list.size() > 0) {
       			// For example, "350|2|15" gives score "350", level "2" and rank "15". With fewer
       			// than three parts the index error is caught after the earlier texts are set.
       			String [] str = list.get(0).getRecObject().split("\\|");
       			activity.scoreText.setText(str[0]);
       			activity.levelText.setText(str[1]);
       			activity.rankText.setText(str[2]);
			}
		} catch ( Exception e) {
			e.printStackTrace();
		}
  	}
  	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		
	}
}
