/*
 * Loads the checkout recommendation: the response content is parsed with
 * CheckOutRecommendTypeToken, and the first entry's name and recObject are copied into the
 * activity's payNote and payExtra.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 推荐
 */
class CheckOutRecommendCallBack extends AjaxCallBack{
	final CheckOutActivity activity;
	CheckOutRecommendCallBack(CheckOutActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String)t);
	}
  	
	@SuppressLint("ClickableViewAccessibility")
	public void handleResponse(String jsonString){
		super.onSuccess(jsonString);
		Gson gson = new Gson();
		try{
			ResultEntity resultEntity = gson.fromJson(jsonString,ResultEntity.class);
			List<RecommendBean> list = gson.fromJson(resultEntity.getContent(),new CheckOutRecommendTypeToken(this).getType());
			if (list != null && list.size() > 0) {
			   activity.payNote = list.get(0).getName();
			   activity.payExtra = list.get(0).getRecObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		 }
	}
	/**
	 * Only transport failures show the network-error toast; a malformed but delivered response
	 * does not.
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
	}
}
