package com.zero.shop.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.d_2;
import com.zero.shop.tool.ToastUtil;

/**
 * Calls two methods on d_2's instance for this context, then reports completion with a toast.
 */
class ClearCacheClickListener implements View.OnClickListener {
	final SettingActivity activity;

	ClearCacheClickListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		d_2.a(activity).c();
		d_2.a(activity).g();
		ToastUtil.showToast("清理完成");
	}
}
