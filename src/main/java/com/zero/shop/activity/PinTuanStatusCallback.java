/*
 * Status check for the progress screen. When the Status in the msg object is anything other than
 * 1, it stops the refresh timer and calls refreshOrderStatus(true).
 */
package com.zero.shop.activity;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class PinTuanStatusCallback extends AjaxCallBack{

	final PinTuanProgressActivity progressActivity;
	
	PinTuanStatusCallback(PinTuanProgressActivity progressActivity) {
		this.progressActivity = progressActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleStatusResponse((String)t);
	}

	public void handleStatusResponse(String result) {
		super.onSuccess(result);
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(result);
			if (jsonObj.getString("code").equals("Success")) {
				JSONObject json = jsonObj.getJSONObject("msg");
				if(json != null){
					// Status 1 leaves the refresh timer running; a missing Status field throws,
					// and the error is only logged.
					if(json.getInt("Status") != 1){
						if(progressActivity.refreshTimer != null){
							progressActivity.refreshTimer.cancel();
							progressActivity.refreshTimer = null;
						}
						progressActivity.refreshOrderStatus(true);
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
