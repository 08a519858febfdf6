package com.zero.shop.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.tool.ToastUtil;

/**
 * Clears the image loader's memory and disk caches, then reports completion with a toast.
 */
class ClearCacheClickListener implements View.OnClickListener {
	final SettingActivity activity;

	ClearCacheClickListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		ToastUtil.showToast("清理完成");
	}
}
