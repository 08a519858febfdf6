/*
 * Builds the settings screen: it shows the app version name, hides the exit entry unless
 * App.isLogin is set, and sends two requests. VersionCheckCallback, from loadConfig, and
 * SettingShareInfoCallback, from loadAppInfo with "207", receive this activity. The fields
 * hasUpdate, the update strings and the share strings are package-private so those callbacks can
 * reach them. Both the rating row and the update row open this app's market page through one
 * specific installer app, but only when it is installed.
 */
package com.zero.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zero.shop.R;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.tool.PackageUtil;
import com.zero.shop.tool.ToastUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private View markLayout;// 评分
	private RelativeLayout aboutLayout;// 关于我们
	private RelativeLayout clearLayout;// 清除缓存
	private TextView exitText;// 退出登录
	private TextView versionText;// 版本号
	private View updateLayout;
	ImageView updateImage;

	String updateUrl;
	String updateMessage;
	Boolean hasUpdate = false;

	/**
	 * setContentView must come first because every lookup below depends on it. The exit entry's
	 * visibility is read from App.isLogin only once, during setup.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.setting_activity_layout);

		// 获取控件实例
		markLayout = findViewById(R.id.mark_rl);
		markLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout) findViewById(R.id.about_rl);
		aboutLayout.setOnClickListener(new SettingWebLinkListener(
				SettingActivity.this));
		exitText = (TextView) findViewById(R.id.exit_tv);
		if (!App.isLogin) {
			exitText.setVisibility(View.GONE);
		} else {
			exitText.setVisibility(View.VISIBLE);
		}
		exitText.setOnClickListener(new LogoutClickListener(SettingActivity.this));
		clearLayout = (RelativeLayout) findViewById(R.id.clear_rl);
		clearLayout.setOnClickListener(new ClearCacheClickListener(SettingActivity.this));
		versionText = (TextView) findViewById(R.id.version_tv);
		versionText.setText(getVersionName3(SettingActivity.this));
		updateLayout = findViewById(R.id.new_rl);
		updateImage = (ImageView) findViewById(R.id.new_img);
		updateLayout.setOnClickListener(this);

		loadConfig();

		loadAppInfo();

	}

	@Override
	public void initTitleBar(View left, ImageView leftImage, TextView title,
			ImageView right, TextView tvRight, View rightLayout) {
		title.setText("设置");
	}

	/**
	 * Set as a side effect of getVersionName3. It stays 0 until a lookup succeeds.
	 */
	static int versionCode = 0;

	/**
	 * Returns the installed versionName and stores versionCode in the static field. If the lookup
	 * throws NameNotFoundException, it returns "" and leaves versionCode as it was.
	 */
	public static String getVersionName3(Context context) {
		// 1,省去解析,大头,先获取到packageManager
		PackageManager packageManager = context.getPackageManager();
		String versionNameString = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			// 2.通过Packageinfo拿到versionName
			versionNameString = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionNameString;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The rating row works only through the named installer. Without that installer a toast is
		// shown and nothing opens.
		case R.id.mark_rl:
			if (!PackageUtil.isInstalled(
					SettingActivity.this, "com.tencent.android.qqdownloader")) {
				ToastUtil.showToast("您还未未安装应用宝,请先安装应用宝,再评分!");
			} else {
				openMarket("com.zero.shop", "com.tencent.android.qqdownloader");
			}
			break;
		case R.id.new_rl:
			// hasUpdate starts false, so until it becomes true this row always shows the "already
			// up to date" toast.
			if (hasUpdate) {
				if (!PackageUtil.isInstalled(
						SettingActivity.this, "com.tencent.android.qqdownloader")) {
					ToastUtil.showToast("您还未未安装应用宝,请先安装应用宝,再更新!");
				} else {
					openMarket("com.zero.shop", "com.tencent.android.qqdownloader");
				}
			} else {
				Toast toast = Toast.makeText(this, "当前已是最新版本",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL, 0, 0);
				toast.show();
			}
			break;
		}

	}

	private void loadAppInfo() {
		ApiClient.getInstance().getRecommend("207", "1", "20",
				new SettingShareInfoCallback(SettingActivity.this));
	}

	public void openMarket(String marketPkg, String installerPak) {
		try {
			if (!TextUtils.isEmpty(marketPkg)) {
				Uri uri = Uri.parse("market://details?id=" + marketPkg);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!TextUtils.isEmpty(installerPak)) {
					intent.setPackage(installerPak);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	String shareTitle = "";
	String shareContent = "";
	String shareUrl = "";
	String shareImage = "";

	private void loadConfig() {
		ApiClient.getInstance().getAndroidInfo(new VersionCheckCallback(SettingActivity.this));
	}
}
