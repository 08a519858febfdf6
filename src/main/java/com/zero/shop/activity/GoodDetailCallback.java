/*
 * Handles the goods-detail response for PinTuanDetailActiivity. When the code is "Success", the
 * msg string is mapped to a GoodDetailBean, stored on the activity, and its images are shown if
 * there are any.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.GoodDetailBean;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class GoodDetailCallback extends AjaxCallBack{

	final PinTuanDetailActiivity detailActivity;
	
	GoodDetailCallback(PinTuanDetailActiivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleGoodDetail((String)t);
	}

	public void handleGoodDetail(String result) {
		super.onSuccess(result);
		Gson goodGson = new Gson();
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(result);
			// getString throws JSONException when code or msg is missing, and the catch below only
			// logs it; any other code leaves the activity untouched.
			if(jsonObj.getString("code").equals("Success")){
				GoodDetailBean goodDetail = goodGson.fromJson(jsonObj.getString("msg"), GoodDetailBean.class);
				detailActivity.goodDetail = goodDetail;
				if(goodDetail.getItemImgs() != null && goodDetail.getItemImgs().length > 0){
					detailActivity.showItemImages(goodDetail);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
