/*
 * Fills the pay-complete screen from a recommendation response: the first entry's name, a QR code
 * built from its image field, and two contact values taken from its `|`-separated recObject.
 * onSuccess casts the raw result to a String and hands it to handleResponse, which parses it in
 * two Gson passes with AccomplishPayRecommendTypeToken.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.QrCodeUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class AccomplishPayRecommendCallBack extends AjaxCallBack{
	final  AccomplishPayActivity activity;
	AccomplishPayRecommendCallBack(AccomplishPayActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onSuccess(Object t) {
  	  	handleResponse((String)t);
	}
	/**
	 * Any exception in the outer try is ignored, so an empty list or bad JSON stops the method and
	 * leaves the remaining views untouched.
	 */
	public void handleResponse(String jsonString){
	    super.onSuccess(jsonString);
		Gson gson = new Gson();
		try {
			ResultEntity resultEntity = gson.fromJson(jsonString,ResultEntity.class);
			List<RecommendBean> list = gson.fromJson(resultEntity.getContent(),new AccomplishPayRecommendTypeToken(this).getType());
	 	    activity.nameRed.setText(list.get(0).getName());
	 	    
	 	   // QR encoding failures are caught on their own, so the contact text and sortOrder check
	 	   // still run without a bitmap.
	 	   try {
			activity.shareBitmap = QrCodeUtil.createQrCode(list.get(0).getImage(), DensityUtil.dip2px(activity, 130f),DensityUtil.dip2px(activity, 130f));
			activity.shareImage.setImageBitmap(activity.shareBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
			// For a recObject "a|b", str[0] is "a" and becomes qqNumber, and str[1] is "b" and
			// goes into the label.
			String[] str = list.get(0).getRecObject().split("\\|");
			activity.qqNumber = str[0];
			/** 微信号 */
			activity.weixinText.setText("微信号："+str[1]);
			// showRecommendInfo is called only when the first entry's sortOrder is exactly 1.
			if (list.get(0).getSortOrder() == 1) {
				activity.showRecommendInfo();
			}
		} catch (Exception e) {}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
