/*
 * Reads the time reply for PinTuanDetailActiivity. When code is Success, it takes msg.currenttitme
 * and msg.endtime and passes them to startCountdown, but only when both are non-empty. Any parse
 * error, including a missing key, is printed and ignored.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class TimeCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	TimeCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleTime((String)t);
	}
	
	public void handleTime(String str){
		super.onSuccess(str);
		try{
			JSONObject obj=new JSONObject(str);
			if(obj.getString("code").equals("Success")){
				JSONObject msgObj=obj.getJSONObject("msg");
				if(msgObj!=null){
					String currentTime=msgObj.getString("currenttitme");
					String endTime=msgObj.getString("endtime");
					if(!TextUtils.isEmpty(currentTime)&&!TextUtils.isEmpty(endTime)){
						activity.startCountdown(currentTime,endTime);
					}
				}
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
