/*
 * Reads the group's time window for the progress screen. On "Success" it stores msg.starttime on
 * the activity and starts the countdown from the server's current and end times.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class ProgressCallback extends AjaxCallBack{

	final PinTuanProgressActivity progressActivity;
	
	ProgressCallback(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleProgressResponse((String)t);
	}

	public void handleProgressResponse(String result) {
		super.onSuccess(result);
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(result);
			if(jsonObj.getString("code").equals("Success")){
				JSONObject json = jsonObj.getJSONObject("msg");
				if(json != null){
					// The key is matched exactly as spelled, so it must stay in step with the
					// server's field name.
					String currentTime = json.getString("currenttitme");
					String endTime = json.getString("endtime");
					progressActivity.startTime = json.getString("starttime");
					// startTime is set even when the countdown is skipped because either time is
					// empty.
					if(!TextUtils.isEmpty(currentTime)
							&& !TextUtils.isEmpty(endTime)){
						progressActivity.startCountdown(currentTime, endTime);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
