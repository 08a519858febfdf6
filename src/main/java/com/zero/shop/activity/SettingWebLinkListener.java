/*
 * Opens WebActivity with updateUrl as its url extra and updateMessage as its title, both filled in
 * by SettingShareInfoCallback.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class SettingWebLinkListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingWebLinkListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		Intent web = new Intent(activity, WebActivity.class);
		web.putExtra("url", activity.updateUrl);
		web.putExtra("title", activity.updateMessage);
		activity.startActivity(web);
	}
}
