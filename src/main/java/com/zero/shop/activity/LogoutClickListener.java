/*
 * Logs the user out from settings: the login flag is cleared in preferences and in App, the
 * current user id is set to App.userId, the shoutushuaxin flag is stored, and the activity
 * finishes. LoginActivity is opened first only when that id is empty.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

import com.zero.shop.main.App;
import com.zero.shop.tool.PrefUtil;

class LogoutClickListener implements View.OnClickListener {
	final SettingActivity activity;

	LogoutClickListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		PrefUtil.saveBoolean("isLogin", false);
		PrefUtil.saveStringValue("currentUserid", App.userId);

		App.isLogin = false;
		App.currentUserId = App.userId;
		PrefUtil.saveBoolean("shoutushuaxin", true);
		if (App.currentUserId.equals("")) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("from_load", false);
			intent.putExtra("setting_load", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
