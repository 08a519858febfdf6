/*
 * Fills the contact-service screen's data from a recommendation response. The first entry's
 * recObject becomes telNumber and its name becomes qqNumber; ConnectServiceClickListener later
 * sends both on to WebActivity.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 推荐
 */
class ConnectServiceRecommendCallBack extends AjaxCallBack{
	final  ConnectServiceActivity activity;
	ConnectServiceRecommendCallBack(ConnectServiceActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onSuccess(Object t) {
		handleResponse((String)t);
	}
  	/**
  	 * Parses in two steps: first the ResultEntity wrapper, then its content string as a
  	 * List<RecommendBean> via ConnectServiceTypeToken. An empty list, a null list or a parse error
  	 * leaves both fields unchanged.
  	 */
  	public void handleResponse(String jsonString){
	    super.onSuccess(jsonString);
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(jsonString,ResultEntity.class);
			List<RecommendBean> list = gson.fromJson(resultEntity.getContent(),new ConnectServiceTypeToken(this).getType());
       		if (list != null && list.size() > 0) {
       			activity. telNumber = list.get(0).getRecObject();
       			activity. qqNumber = list.get(0).getName();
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
