/*
 * Reads version information as a plain JSON object and flags an available update on
 * SettingActivity. Four fields are copied into the activity's share fields, and the Version value,
 * stripped of dots, is compared with versionCode; a larger number shows the update marker and sets
 * hasUpdate.
 */
package com.zero.shop.activity;

import android.view.View;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class VersionCheckCallback extends AjaxCallBack<String> {
	final SettingActivity activity;

	VersionCheckCallback(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}


	@Override
	public void onSuccess(String result) {
		onVersionInfoLoaded(result);
	}

	public void onVersionInfoLoaded(String result) {
		super.onSuccess(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			activity.shareTitle = jsonObject.getString("Url");
			activity.shareContent = jsonObject.getString("Version");
			activity.shareUrl = jsonObject.getString("Size");
			activity.shareImage = jsonObject.getString("Content");

			// Example: "1.2.3" becomes 123; a missing key or non-numeric part throws, the catch
			// prints it, and hasUpdate stays unchanged.
			int serverVersion = Integer.parseInt(activity.shareContent.replace(".",
					""));

			if (serverVersion > SettingActivity.versionCode) {
				activity.updateImage.setVisibility(View.VISIBLE);
				activity.hasUpdate = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
	}
}
