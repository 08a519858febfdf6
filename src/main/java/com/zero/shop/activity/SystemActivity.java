/*
 * Shows device and app facts: the OS release, the phone model, the app's version name, and the
 * total and available size of the data partition. Every value is read once during initData and is
 * not refreshed in onResume.
 */
package com.zero.shop.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.AppUtils;

import java.io.File;

public class SystemActivity extends BaseActivity {

	private TextView systemVersionText;
	private TextView phoneModelText;
	private TextView apkVersionText;
	private TextView totalCapacityText;
	private TextView availableCapacityText;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_system);
		initViews();
	}

	private void initViews() {
		systemVersionText = (TextView) findViewById(R.id.system_version);
		systemVersionText.setText(Build.VERSION.RELEASE);
		phoneModelText = (TextView) findViewById(R.id.phone_model);
		phoneModelText.setText(Build.MODEL);
		apkVersionText = (TextView) findViewById(R.id.apk_version);
		apkVersionText.setText(AppUtils.getVersionName(SystemActivity.this));
		totalCapacityText = (TextView) findViewById(R.id.total_capacity);
		totalCapacityText.setText(getTotalCapacity());
		availableCapacityText = (TextView) findViewById(R.id.available_capacity);
		availableCapacityText.setText(getAvailableCapacity());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initTitleBar(View left, ImageView leftImage, TextView title,
			ImageView right, TextView tvRight, View rightLayout) {
		title.setText("系统版本");
	}

	/**
	 * Total bytes are the block count multiplied by the block size, worked out in long arithmetic.
	 * For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, which formatFileSize
	 * turns into a readable size for the current locale.
	 */
	private String getTotalCapacity() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return Formatter.formatFileSize(this, totalBlocks * blockSize);
	}

	/**
	 * Uses getAvailableBlocks, the blocks this app may use, so the result can be lower than the
	 * partition's free space.
	 */
	private String getAvailableCapacity() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return Formatter.formatFileSize(this, availableBlocks * blockSize);
	}
}
