/*
 * Runs the launch screen: it shows a cached launch picture, then waits until the main looper is
 * idle before it starts push and analytics, fires a batch of API requests and schedules a jump to
 * the home or login screen 3 seconds later. The target depends on whether a current user id is
 * stored and, if none is, on whether the SIM was ready. Results from the requests land in
 * preferences and static App fields through the package-private save methods. A progress ring
 * fills on a background thread, and tapping it skips the wait using the same target rules.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.InComeBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.UserBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.ActivityCollector;
import com.zero.shop.tool.AppConstants;
import com.zero.shop.tool.BitmapUtils;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.WindowSettings;
import com.zero.shop.view.RoundProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SimpleDateFormat is built without a locale in initialize, and the NewApi suppression covers the
 * whole class.
 */
@SuppressLint({ "SimpleDateFormat", "NewApi" })
public class LoadActivity extends FragmentActivity implements OnClickListener {

	private ImageView launchImageView;

	private TelephonyManager telephonyManager;
	// Read once in initialize and reused by onClick. The click listener is only attached after
	// this is set, so both decisions see the same SIM state.
	private int simState;

	// Overwritten in saveUser with whatever the preference holds at that moment.
	private String currentUserId = "";


	private RoundProgressBar progressBar;
	
	// Sent to HomeActivity as a Serializable extra. The cast relies on the runtime list being
	// serializable, which ArrayList is.
	List<InComeBean> flipperList = new ArrayList<>();

	// Cleared and cancelled when the skip ring is tapped. progress is shared with
	// ProgressRunnable's background loop.
	boolean autoProgress = true;
	Timer timer = new Timer();
	int progress = 0;
	// Passed to LoadNavigateRunnable by delayedJump to pick the screen opened after the delay.
	protected static final int TARGET_HOME = 0x00;
	protected static final int TARGET_LOGIN = 0x01;

	@SuppressLint("HandlerLeak")
	final Handler handler = new LoadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WindowSettings.getInstance().setMode(2);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_activity_layout);

		ActivityCollector.getInstance().addActivity("LoadActivity", this);

		launchImageView = (ImageView)findViewById(R.id.loading_icon);
		// Must run after launchImageView is looked up, since it sets the bitmap or background on
		// that view.
		showLaunchImage();

		// Defer the heavy initialization until the main looper is idle
		Looper.myQueue().addIdleHandler(new LoadIdleHandler(this));
	}

	// Called from the idle handler queued in onCreate. With no stored user id and a ready SIM it
	// registers and goes home. With no stored user id and any other SIM state it goes to login.
	// With a stored user id it fetches user info and goes home. Every branch jumps after the same
	// 3 second delay.
	final void initialize() {

		JPushInterface.setDebugMode(true);
		JPushInterface.init(LoadActivity.this);

		// The temporary id is six date digits followed by a number from 0 to 2147. For example,
		// nextInt() = -1234567890 divided by 1000000 gives -1234, and abs gives 1234.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
		Random random = new Random();
		long randomNo = Math.abs(random.nextInt() / 1000000);

		PrefUtil.saveTemporaryUserId(sdf.format(new Date()) + randomNo);

		MobclickAgent.setDebugMode(false);
		AnalyticsConfig.enableEncrypt(true);

		ApiClient.getInstance().getAboutInfo(new LoadConfigCallback(this));

		// These requests are fired without waiting, so their callbacks run independently of the
		// delayed jump scheduled below.
		loadRecommendList();
		loadFlipperList();
		loadFirstSection();
		loadSection254();
		loadSection137();

		telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		simState = telephonyManager.getSimState();
		if (PrefUtil.getStringOrEmpty("currentUserid").equals("")) {
			if (simState == TelephonyManager.SIM_STATE_READY) {
				loadServerConfig();
				delayedJump(TARGET_HOME);
			}
			else {
				delayedJump(TARGET_LOGIN);
			}
		}
		else {
			loadCurrentUser();
			delayedJump(TARGET_HOME);
		}
		
		// The ring is looked up before the thread starts because ProgressRunnable writes to
		// progressBar directly.
		progressBar = (RoundProgressBar)findViewById(R.id.jump_tv);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setOnClickListener(this);

		// The loop runs 31 steps of 100 ms, about 3.1 seconds, so the ring fills roughly in step
		// with the 3 second delayed jump.
		new Thread(new ProgressRunnable()).start();
	}

	private void showLaunchImage()
	{
		String filePath = AppConstants.HomeCacheKeys.CACHE_DIR + "/" + "launchpic.png";
		File file = new File(filePath);

		if(file.exists())
		{
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			// The screen's pixel width and height are passed as the target size, so the cached
			// picture is decoded for the display rather than at its stored size.
			Bitmap bm = BitmapUtils.decodeSampledBitmap(filePath, dm.widthPixels, dm.heightPixels);
			launchImageView.setImageBitmap(bm);
		}
		else
		{
			// With no cached file, the bundled drawable is set as the background, not as the image
			// bitmap.
			launchImageView.setBackgroundResource(R.drawable.image_load);
		}
	}
	
	boolean hasLocalFile(String name)
	{
		// Checks the same cache directory that saveBitmap writes into, so a name saved there is
		// found here.
		String filePath = AppConstants.HomeCacheKeys.CACHE_DIR + "/" + name;
		File file = new File(filePath);

		if(file.exists())
		{
			return true;
		}
		
		return false;
	}

	// All four getRecommend calls ask for page 1 with 20 items. Only the section id and the
	// callback differ.
	private void loadFirstSection() {
		ApiClient.getInstance().getRecommend("135", "1", "20", new LaunchPicCallback(this));
	}

	private void loadSection254() {
		ApiClient.getInstance().getRecommend("254", "1", "20", new HomeTopIconCallback(this));
	}

	private void loadSection137() {
		ApiClient.getInstance().getRecommend("137", "1", "20", new HomeRecommendCallback3(this));
	}
	
	private void loadFlipperList() {
		ApiClient.getInstance().getIncomeShow("1", "20", new IncomeListCallback(this));
	}

	public void loadCurrentUser() {
		ApiClient.getInstance().getUserInfo(new UserInfoCallback(this));
	}

	private void loadRecommendList()
	{
		ApiClient.getInstance().getRecommend("50", "1", "20", new RecommendPickCallback(this)); 
	}

	// Parses the recommendation's item JSON into a list and takes the first item's sale price. An
	// empty list throws on get(0), and null item JSON makes Gson return null. Either exception is
	// caught before any preference is written, so nothing is stored.
	void saveRecommend(RecommendBean mRecommend) {
		try {
			Gson gson = new Gson();
			List<RecommendGoodDetailBean> informations = gson.fromJson(mRecommend.getItems(), new LoadRecommendGoodTypeToken(LoadActivity.this).getType());
			// Concatenating with an empty string turns the numeric price into text before it is
			// formatted.
			String salePrice=""+informations.get(0).getSalePrice();
			// The sale price is formatted to two decimals before it is stored in prefs and in
			// App.sharePrice.
			salePrice=DecimalUtil.formatTwoDecimals(salePrice);
			PrefUtil.saveStringValue("shoutuImage", mRecommend.getImage());
			PrefUtil.saveStringValue("shoutuContent", mRecommend.getName());
			PrefUtil.saveStringValue("shoutuItemId", mRecommend.getRecObject());
			PrefUtil.saveStringValue("shoutuItemPrice",salePrice);

			App.shareImageUrl=mRecommend.getImage();
			App.shareTitle=mRecommend.getName();
			App.W=" ";
			App.shareItemId=mRecommend.getRecObject();
			App.sharePrice=salePrice;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void loadServerConfig() {
		ApiClient.getInstance().register(new LoadUserCallback(this));
	}

	private void delayedJump(int target) {
		getWindow().getDecorView().postDelayed(new LoadNavigateRunnable(this, target), 3000);
	}

	// Returns null for a null context, an empty key, a missing package manager, absent meta-data
	// or a package-name lookup failure. Bundle.getString also gives null when the entry is not a
	// string.
	public static String readMetaData(Context context, String key) {
		String str = null;
		if ((context == null) || (TextUtils.isEmpty(key))) {
			return null;
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager == null) {
				return null;
			}
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if ((applicationInfo != null) && (applicationInfo.metaData != null))
				str = applicationInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
			nameNotFoundException.printStackTrace();
		}
		return str;
	}

	// App.userId is always replaced, but currentUserid is only written when empty, so the first
	// user saved stays current. A failure partway through is caught after the earlier fields are
	// already saved.
	void saveUser(UserBean user) {
		try {
			App.userId=""+user.getUserid();
			currentUserId = PrefUtil.getStringOrEmpty("currentUserid");
			if (currentUserId.equals("")) {
				PrefUtil.saveStringValue("currentUserid",""+ user.getUserid());
				App.currentUserId=""+user.getUserid();
			}
			PrefUtil.saveStringValue("userid", ""+user.getUserid());
			PrefUtil.saveStringValue("usernick", user.getUsernick());
			PrefUtil.saveInt("type", user.getType());
			PrefUtil.saveStringValue("mobile", user.getMobile());
			PrefUtil.saveStringValue("userImg", user.getUserImg());
			PrefUtil.saveStringValue("created", user.getCreated());
			PrefUtil.saveStringValue("channel", user.getChannel());
			PrefUtil.saveInt("level", user.getLevel());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Every preference is written unconditionally, but most App fields are only replaced when the
	// value is non-empty, so their earlier values survive an empty setting. A missing key makes
	// getString throw JSONException to the caller, and any keys written before it stay saved.
	void saveServerConfig(JSONObject object) throws JSONException{
		PrefUtil.saveStringValue("Weixin", object.getString("Weixin"));
		PrefUtil.saveStringValue("QQGroup", object.getString("QQGroup"));
		PrefUtil.saveStringValue("UIDQQ", object.getString("UIDQQ"));
		PrefUtil.saveStringValue("Email", object.getString("Email"));
		PrefUtil.saveStringValue("Tel", object.getString("Tel"));
		if (object.getString("ServerIP").equals("http://203.0.113.14:9801/")) {
			PrefUtil.saveStringValue("ServerIP","http://203.0.113.14:9801/");
		}else {
			PrefUtil.saveStringValue("ServerIP",object.getString("ServerIP"));
		}
		PrefUtil.saveStringValue("CacheTime", object.getString("CacheTime"));
		PrefUtil.saveStringValue("stServer", object.getString("stServer"));
		PrefUtil.saveStringValue("redReward", object.getString("redReward"));
		PrefUtil.saveStringValue("shareRemark", object.getString("shareRemark"));
		PrefUtil.saveStringValue("shareTitle", object.getString("shareTitle"));
		PrefUtil.saveStringValue("IsUpdate", object.getString("IsUpdate"));
		PrefUtil.saveStringValue("ShareServer", object.getString("ShareServer"));
		PrefUtil.saveStringValue("shouhouweixin", object.getString("shouhouweixin"));
		PrefUtil.saveStringValue("PostPageName", object.getString("PostPageName"));
		PrefUtil.saveStringValue("stPageName", object.getString("stPageName"));
		PrefUtil.saveStringValue("dianpuIP", object.getString("dianpuIP"));
		PrefUtil.saveStringValue("stImgUrl", object.getString("stImgUrl"));
		PrefUtil.saveStringValue("shareTime", object.getString("shareTime"));
		PrefUtil.saveStringValue("WebServer", object.getString("WebServer"));
		PrefUtil.saveStringValue("QRCodeUrl", object.getString("QRCodeUrl"));
		PrefUtil.saveStringValue("QRCodeImgUrl", object.getString("QRCodeImgUrl"));
		PrefUtil.saveStringValue("NotifyUrl", object.getString("NotifyUrl"));
		PrefUtil.saveStringValue("WeiXinShare", object.getString("WeiXinShare"));
		PrefUtil.saveStringValue("QQShare", object.getString("QQShare"));
		PrefUtil.saveStringValue("QQAPPID", object.getString("QQAPPID"));
		PrefUtil.saveStringValue("QQAPPSECRET", object.getString("QQAPPSECRET"));
		PrefUtil.saveStringValue("WXAPPID", object.getString("WXAPPID"));
		PrefUtil.saveStringValue("WXAPPSECRET", object.getString("WXAPPSECRET"));
		// jdzhifu is only written when non-empty, so a previously stored value is kept when the
		// server sends an empty one.
		if (!TextUtils.isEmpty(object.getString("jdzhifu"))) {
			PrefUtil.saveStringValue("jdzhifu",object.getString("jdzhifu"));
		}
		if (!"".equals(object.getString("QQAPPID"))) {
			App.qqAppId =object.getString("QQAPPID");
		}
		if (!"".equals(object.getString("QQAPPSECRET"))) {
			App.qqAppSecret = object.getString("QQAPPSECRET");
		}
		if (!"".equals(object.getString("WXAPPID"))) {
			App.wxAppId = object.getString("WXAPPID");
		}
		if (!"".equals(object.getString("WXAPPSECRET"))) {
			App.wxAppSecret = object.getString("WXAPPSECRET");
		}
		if(!"".equals(object.getString("QRCodeImgUrl")))
		{
			App.q=object.getString("QRCodeImgUrl");
		}
		if(!"".equals(object.getString("redReward")))
		{
			App.redReward=object.getString("redReward");
		}
		if(!"".equals(object.getString("shareTitle")))
		{
			App.B=object.getString("shareTitle");
		}
		if(!"".equals(object.getString("shareRemark")))
		{
			App.A=object.getString("shareRemark");
		}
		if(!"".equals(object.getString("IsUpdate")))
		{
			App.D=object.getString("IsUpdate");
		}
		if(!"".equals(object.getString("dianpuIP")))
		{
			App.x=object.getString("dianpuIP");
		}
		if(!"".equals(object.getString("stPageName")))
		{
			App.inviteFriendsPage=object.getString("stPageName");
		}
		if(!"".equals(object.getString("PostPageName")))
		{
			App.sharePagePath=object.getString("PostPageName");
		}
		if(!"".equals(object.getString("WebServer")))
		{
			App.serverUrl=object.getString("WebServer");
		}
		if(!"".equals(object.getString("ShareServer")))
		{
			App.shareBaseUrl=object.getString("ShareServer");
		}
		// CacheTime must be an integer string here, because parseInt throws NumberFormatException
		// otherwise. shareTime, by contrast, is skipped when empty.
		App.b = Integer.parseInt(object.getString("CacheTime"));
		if (!TextUtils.isEmpty(object.getString("stImgUrl"))) {
			App.C=object.getString("stImgUrl");
		}
		if (!TextUtils.isEmpty(object.getString("shareTime"))) {
			App.J=Integer.parseInt(object.getString("shareTime"));
		}
		if (!TextUtils.isEmpty(object.getString("stServer"))) {
			App.cachedTag2=object.getString("stServer");
		}
		if(!TextUtils.isEmpty(object.getString("ServerIP"))) {
			if (object.getString("ServerIP").equals("http://203.0.113.14:9801/")) {
				App.w = "http://203.0.113.14:9801/";
			} else {
				App.w = object.getString("ServerIP");
			}
		}
	}

	// The default size is converted with DensityUtil.toPixels for this context. Loading is
	// asynchronous, and the listener receives the name to use for the loaded image.
	final void displayImage(String url, String name, int defaultWidth, int defaultHeight) {
		ImageSize size = new ImageSize(DensityUtil.toPixels(this, defaultWidth), DensityUtil.toPixels(this, defaultHeight));
		ImageLoader.getInstance().loadImage(url, size, new LoadImageListener(this, name));
	}

	// Creates the cache directory if needed and deletes any old file of the same name before
	// writing a PNG. The quality value is ignored for lossless PNG. The path is returned whether
	// or not the write succeeded.
	public String saveBitmap(Bitmap bm, String name) {
		String filePath = AppConstants.HomeCacheKeys.CACHE_DIR;
		File dirFile = new File(filePath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(filePath, name);
		if (myCaptureFile.exists()) {
			myCaptureFile.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(myCaptureFile);
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return myCaptureFile.getPath();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the launch bitmap once the activity is gone, since it may be a full-screen
		// decode.
		BitmapUtils.recycleImageView(launchImageView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jump_tv:
			// Stops the timer and the auto-progress flag before navigating, so a manual skip takes
			// over from the timed path.
			if (timer != null) {
				timer.cancel();
			}
			autoProgress = false;
			if (PrefUtil.getStringOrEmpty("currentUserid").equals("")) {
				if (simState == TelephonyManager.SIM_STATE_READY) {
					// A reload is only started here. The extra carries whatever flipperList holds
					// right now, possibly empty.
					if (flipperList == null || flipperList.size() == 0)
					{
						loadFlipperList();
					}
					Intent it=new Intent(this,HomeActivity.class);
					it.putExtra("view_fliper_list", (Serializable) flipperList);
					startActivity(it);
				}
				else {
					// An install channel containing "QDweixingzh" opens WechatActivity instead of
					// LoginActivity. Both are told they came from the load screen.
					if (readMetaData(LoadActivity.this, "UMENG_CHANNEL").indexOf("QDweixingzh") != -1) {
						Intent it=new Intent(this,WechatActivity.class);
						it.putExtra("from_load", true);
						startActivity(it);
						finish();
					}
					else
					{
						Intent it=new Intent(this,LoginActivity.class);
						it.putExtra("from_load", true);
						startActivity(it);
						finish();
					}
				}
			}
			else
			{
				if (flipperList == null || flipperList.size() == 0)
				{
					loadFlipperList();
				}
				Intent it=new Intent(this,HomeActivity.class);
				it.putExtra("view_fliper_list", (Serializable) flipperList);
				startActivity(it);
			}
			// Build.VERSION.SDK is a string, so it is parsed before comparing with ECLAIR (API 5).
			// The fade transition is applied only from that level up.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR)
			{
				this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
		// The same page name must be passed to onPageStart here and onPageEnd in onPause so the
		// analytics session pairs up.
		MobclickAgent.onPageStart("ZeroShopActivity");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ZeroShopActivity");
	}
	
	/**
	 * Advances the skip button's progress ring.
	 */
	public class ProgressRunnable implements Runnable {

		/**
		 * Runs on a plain thread started by initialize and advances the shared progress field in
		 * steps of 3.
		 */
		@Override
		public void run() {
			// Starting from 0, the checks see 0, 3, …, 90, which is 31 iterations, so the loop
			// ends with progress at 93.
			while (progress <= 90) {
				progress = progress+3;
				progressBar.setProgress(progress);
				
				
				try {
					// An interrupt is only logged, and the loop keeps going until the bound is
					// passed.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
