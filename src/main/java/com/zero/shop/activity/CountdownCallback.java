/*
 * Parses a JSON reply for PinTuanDetailActiivity. When code is Success, msg.num sets the "people
 * still needed" label and msg.diyitem is passed to showGroupMembers. onSuccess casts the reply to
 * String and hands it to handleCountdown, and any exception is printed and ignored.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class CountdownCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	CountdownCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleCountdown((String)t);
	}
	
	public void handleCountdown(String str){
		super.onSuccess(str);
		try{
			JSONObject obj=new JSONObject(str);
			if(obj.getString("code").equals("Success")){
				JSONObject msgObj=obj.getJSONObject("msg");
				if(msgObj!=null){
					int num=msgObj.getInt("num");
					// A num of zero or less leaves the label as it was.
					if(num>0&&activity.leftNumTv!=null){
						activity.leftNumTv.setText("还差"+num+"人,赶紧来参团吧~");
					}
				}
				
				String diyitem=msgObj.getString("diyitem");
				if(!TextUtils.isEmpty(diyitem)){
					activity.showGroupMembers(diyitem);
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
