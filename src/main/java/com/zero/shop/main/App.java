/*
 * Sets up process-wide state when the application starts: it records itself as the instance that
 * getInstance returns, installs the crash handler, and reads the package version, device identity
 * and stored login state. It then initialises the shared ImageLoader. Most values live in public
 * static fields that other screens read and write directly, so they are shared by the whole
 * process and lost when it ends unless they are also stored in prefs. getInstance returns null
 * until onCreate runs, and every image-options getter returns the one option set built there.
 */
package com.zero.shop.main;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zero.shop.R;
import com.zero.shop.tool.CrashHandler;
import com.zero.shop.tool.PrefUtil;

/**
 * The application: the app-wide values (device identity, login state, the server config that
 * LoadActivity stores), the image loader and its display options.
 */
public class App extends Application {

	private static App instance;

	public int versionCode;
	public String versionName;

	// Device identity, sent with every request (ApiClient.buildCommonParams).
	public static String deviceId;// IMEI
	public static String subscriberId;// IMSI
	public static String wifiSsid;
	public static String firstUserId;// ParentID: pref "currentUserid", which keeps the first user id of this device

	// Login state; isLogin and currentUserId are kept in prefs too and restored in onCreate.
	public static boolean isLogin;
	public static String currentUserId;
	public static String userId = "";// the device's own user; empty until LoadActivity registers one (logout falls back to it)

	// Server config (GetAboutInfo), set by LoadActivity.saveServerConfig.
	public static String qqAppId;// QQAPPID
	public static String qqAppSecret;// QQAPPSECRET
	public static String wxAppId;// WXAPPID
	public static String wxAppSecret;// WXAPPSECRET
	public static String q;// QRCodeImgUrl
	public static String redReward;// redReward
	public static String A;// shareRemark
	public static String B;// shareTitle
	public static String D;// IsUpdate
	public static String x;// dianpuIP
	public static String inviteFriendsPage;// stPageName
	public static String sharePagePath;// PostPageName
	public static String serverUrl;// WebServer
	public static String shareBaseUrl;// ShareServer
	public static int b;// CacheTime
	public static String C;// stImgUrl
	public static int J;// shareTime
	public static String cachedTag2;// stServer
	public static String w;// ServerIP

	// The default share item: the first recommend of section 50 (LoadActivity.saveRecommend, prefs "shoutu*").
	public static String shareImageUrl;// shoutuImage
	public static String shareTitle;// shoutuContent, the recommend's name (the config key shareTitle is B)
	public static String W;
	public static String shareItemId;// shoutuItemId
	public static String sharePrice;// shoutuItemPrice

	public static String appDirName = "/baohuai/";
	public static String dealPagePath = "deal.html";// user agreement page on serverUrl

	// One set of options serves every getter below.
	private DisplayImageOptions imageOptions;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is assigned first, so code reached from the later steps can already call
		// getInstance.
		instance = this;
		CrashHandler.getInstance().init(this);
		// If the package lookup fails, versionCode stays 0 and versionName stays null; the error
		// is only printed and start-up continues.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		readDeviceInfo();
		isLogin = PrefUtil.getBoolean2("isLogin");
		currentUserId = PrefUtil.getStringOrEmpty("currentUserid");
		// Both fields start from the same stored value; after this they are separate fields, so
		// assigning one later does not change the other.
		firstUserId = currentUserId;

		// The loader must be initialised before any adapter calls
		// ImageLoader.getInstance().displayImage; createDefault uses the library's default
		// settings.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Empty or failed image addresses show image_error, and loaded images are cached both in
		// memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_error)
				.showImageOnFail(R.drawable.image_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	// IMEI and IMSI need READ_PHONE_STATE, the SSID needs ACCESS_WIFI_STATE; without them the
	// value stays null and the request goes without it.
	private void readDeviceInfo() {
		// Each read has its own try block, so a failure reading phone info does not stop the Wi-Fi
		// read.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
			subscriberId = telephonyManager.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Android returns the SSID wrapped in double quotes when it is valid UTF-8, so the
			// stored value may include them.
			wifiSsid = wifiManager.getConnectionInfo().getSSID();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * All these getters return the same object, so giving one kind of image different behaviour
	 * means building a separate option set.
	 */
	public DisplayImageOptions getBitmapOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getGoodImageOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getDisplayOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getListOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getSmallThumbOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getImageOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getHomeOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getCategoryImageOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getPagerImageOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getThumbnailOptions() {
		return imageOptions;
	}

	public DisplayImageOptions getAvatarImageOptions() {
		return imageOptions;
	}
}
