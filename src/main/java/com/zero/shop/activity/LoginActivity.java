/*
 * Handles sign-in either by phone number plus SMS code or through a WeChat or QQ OAuth flow on the
 * Umeng social SDK. onClick checks the phone number, then either requests a code with
 * login(mobile, "") and starts a 60-second countdown, or submits login(mobile, code). API and SDK
 * results arrive in separate callback objects that are each built with this activity. saveUserInfo
 * stores the returned user in preferences and picks the next screen from thirdPartyLogin, which
 * the buttons set, and fromLoad, which comes from the launching intent. An SMS receiver is
 * registered in onStart and released in onDestroy.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.UserBean;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.ActivityCollector;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.SMSBroadcastReceiver;
import com.zero.shop.tool.ToastUtil;
import com.zero.shop.view.CommonDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Action of the system broadcast for incoming SMS; the receiver registered in onStart filters
	 * on it.
	 */
	private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private CommonDialog phoneDialog = null;
	EditText pswEt;
	private ImageView wechatLoginIv;
	private ImageView qqLoginIv;
	private EditText phoneEt;
	private TextView checkCodeTv;
	private CommonDialog dialog;
	private TextView loginButtonTv;
	/**
	 * Counts taps on the code button; only the first tap requests a code directly.
	 */
	private int clickCount = 0;
	private UMSocialService umengService = UMServiceFactory.getUMSocialService("com.umeng.login");
	/**
	 * "1" is set by the WeChat button and "2" by the QQ button; bindThirdPartyAccount sends it as
	 * the account type.
	 */
	String loginType = "1";
	CheckCodeTimer checkCodeTimer;
	/**
	 * Read from the intent; when true, a successful login opens HomeActivity instead of only
	 * finishing.
	 */
	private boolean fromLoad = false;
	/**
	 * Read from the intent; when true, the back button in the title bar is hidden and the back key
	 * needs a double press to exit.
	 */
	private boolean settingLoad = false;
	String pendingText = "";


	/**
	 * Set true by the platform buttons and false by the code login; saveUserInfo branches on it.
	 */
	private boolean thirdPartyLogin = false;

	/**
	 * Time of the last back press, compared against a 2000 ms window in onKeyDown.
	 */
	private long lastBackTime = 0;

	private String currentUserId = "";


	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.login_activity_layout);
		fromLoad = getIntent().getBooleanExtra("from_load", false);
		settingLoad = getIntent().getBooleanExtra("setting_load", false);
		ActivityCollector.getInstance().addActivity("LoginActivity", this);
		initViews();
		setupShareSdk();
	}

	private void initViews() {
				pswEt = (EditText) findViewById(R.id.psw_et);
		wechatLoginIv = (ImageView) findViewById(R.id.wechat_login_iv);
		wechatLoginIv.setOnClickListener(this);

		qqLoginIv = (ImageView) findViewById(R.id.qq_login_img);
		qqLoginIv.setOnClickListener(this);

		phoneEt = (EditText) findViewById(R.id.user_name_et);
		checkCodeTv = (TextView) findViewById(R.id.get_check_code_tv);
		checkCodeTv.setOnClickListener(this);
		loginButtonTv = (TextView) findViewById(R.id.login_button_tv);
		loginButtonTv.setOnClickListener(this);
	}

	@Override
	public void initTitleBar(View leftLayout, ImageView leftImage, TextView titleName, ImageView rightImage, TextView rightName, View rightLayout) {
		if (settingLoad) {
			leftLayout.setVisibility(View.GONE);
		}
		titleName.setVisibility(View.GONE);
		leftImage.setImageResource(R.drawable.icon_register_back);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp.setMargins(0, 0, 30, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_check_code_tv:
			if (!isValidPhone(phoneEt.getText().toString().trim())) {
				dialog = CommonDialog.getInstance(LoginActivity.this, R.layout.dialog_register, R.style.dialog_untran).setContentText("请输入有效的手机号");
				dialog.show();
				break;
			}

			 // Runs for 60000 ms and ticks every 1000 ms, so the label counts down once per
			 // second.
			 checkCodeTimer = new CheckCodeTimer(60 * 1000, 1000);
			// A later tap opens the phone dialog with a CountdownStartListener instead of
			// requesting a code directly.
			if (clickCount == 0) {
				login(phoneEt.getText().toString().trim(), "");
				checkCodeTimer.start();
			} else {
				phoneDialog = CommonDialog.getInstance(
						LoginActivity.this,
						R.layout.dialog_phone_layout, R.style.dialog_untran)
						.setCodeListeners(phoneEt.getText().toString().trim());
				phoneDialog.show();
				phoneDialog
						.setListener(new CountdownStartListener(this));
			}
			// Incremented after both branches, so no tap after the first takes the direct path
			// again.
			clickCount++;
			break;
		case R.id.login_button_tv:
			if (!isValidPhone(phoneEt.getText().toString().trim())) {
				dialog = CommonDialog.getInstance(LoginActivity.this, R.layout.dialog_register, R.style.dialog_untran).setContentText("请输入有效的手机号");
				dialog.show();
				break;
			}
			// An empty code only shows a prompt. Otherwise thirdPartyLogin is cleared, so
			// saveUserInfo takes the phone-login branch.
			if (pswEt.getText().toString().trim().equals("")) {
				dialog = CommonDialog.getInstance(LoginActivity.this, R.layout.dialog_register, R.style.dialog_untran).setContentText("请输入验证码");
				dialog.show();
			}
			else {
				thirdPartyLogin = false;
				login(phoneEt.getText().toString().trim(), pswEt.getText().toString().trim());
			}
			break;
		case R.id.wechat_login_iv:
			loginType = "1";

				thirdPartyLogin = true;
				loginWithPlatform(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.qq_login_img:
			loginType = "2";

				thirdPartyLogin = true;
				loginWithPlatform(SHARE_MEDIA.QQ);
			break;
		}
	}

	/**
	 * Starts OAuth on the SDK; the result goes to a ShareAuthListener that holds this activity.
	 */
	private void loginWithPlatform(SHARE_MEDIA platform) {
		umengService.doOauthVerify(LoginActivity.this, platform, new ShareAuthListener(this));
	}

	void fetchPlatformInfo(SHARE_MEDIA platform) {
		umengService.getPlatformInfo(LoginActivity.this, platform, new ShareUserInfoListener(this));
	}


	/**
	 * Called from initData, so both handlers are registered before any platform button can be
	 * tapped.
	 */
	private void setupShareSdk() {
		//分享sdk
		// 添加QQ平台
		String qqAppId = App.qqAppId;
		String qqAppKey = App.qqAppSecret;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqAppId, qqAppKey);
		qqSsoHandler.setTargetUrl("http://www.umeng.com");
		qqSsoHandler.addToSocialSDK();

		String wxAppId = App.wxAppId;
		// If the configured WeChat id or secret is empty, it is replaced by a fixed string so the
		// handler never gets an empty value.
		if(TextUtils.isEmpty(wxAppId)){
			wxAppId = "YOUR_WECHAT_APP_ID";
		}
		String wxAppKey = App.wxAppSecret;
		if(TextUtils.isEmpty(wxAppKey)){
			wxAppKey = "YOUR_WECHAT_APP_SECRET";
		}
		UMWXHandler wxHandler = new UMWXHandler(this, wxAppId, wxAppKey);
		wxHandler.setRefreshTokenAvailable(false);
		wxHandler.addToSocialSDK();
	}

	private boolean isValidPhone(String phoneNumber) {// 判断是不是手机号
		// Anchored with ^ and $, so find() must match the whole trimmed input: a 1, then a listed
		// two-digit pair (30–39, 21, 50–59, 47, 45, 70–89), then 8 digits, 11 digits in all. For
		// example, "13812345678" passes, but "12012345678" fails because "20" is not a listed
		// pair.
		Pattern pattern = Pattern.compile("^[1]([3][0-9]{1}|21|[5][0-9]{1}|47|45|[7][0-9]{1}|[8][0-9]{1})[0-9]{8}$");
		Matcher matcher = pattern.matcher(phoneNumber.trim());

		return matcher.find();
	}

	/**
	 * One call serves both steps: an empty code comes from the code button and a filled one from
	 * the login button; LoginCodeCallback gets the response.
	 */
	public void login(String mobile, String code) {
		ApiClient.getInstance().getVerifCode(mobile, code, new LoginCodeCallback(this));
	}

	public void loadConfig() {
		ApiClient.getInstance().register(new LoginCallback(this));
	}

	void saveUserInfo(UserBean user) {
		try {
			// The user id is joined with "" so a numeric id is stored as a string; it is then read
			// back into currentUserId.
			PrefUtil.saveStringValue("currentUserid", user.getUserid()
					+ "");
			currentUserId = PrefUtil.getStringOrEmpty("currentUserid");
			PrefUtil.saveStringValue("usernick",user.getUsernick());
			PrefUtil.saveInt("type", user.getType());
			PrefUtil.saveStringValue("mobile", user.getMobile());
			PrefUtil.saveStringValue("userImg", user.getUserImg());
			PrefUtil.saveStringValue("created", user.getCreated());
			PrefUtil.saveStringValue("channel", user.getChannel());
			PrefUtil.saveInt("level", user.getLevel());
			PrefUtil.saveBoolean("shoutushuaxin", true);
			if (thirdPartyLogin) {
				// A third-party user with no stored mobile number is sent to FastRegisterActivity,
				// which gets fromLoad so it can continue the same flow.
				if (PrefUtil.getStringOrEmpty("mobile").equals("")) {
					Intent in = new Intent(this, FastRegisterActivity.class);
					in.putExtra("title", "手机号快捷注册");
					in.putExtra("from_load", fromLoad);
					startActivity(in);
					finish();
				}else{
					if(fromLoad){
						startActivity(new Intent(LoginActivity.this, HomeActivity.class));
						finish();
					}else {
						finish();
					}
				}
			} else {
				// After a phone login, a toast is shown only on the path that opens HomeActivity.
				if(fromLoad){
					ToastUtil.showToast("登录成功,正在跳转..");
					Intent in = new Intent(this, HomeActivity.class);
					in.putExtra("from_load",true);
					startActivity(in);
					finish();
				}else {
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The account type comes from the platform button tapped last; LoginResultCallback gets the
	 * result.
	 */
	public void bindThirdPartyAccount(String openId, String nickname, String imageUrl, String memo) {
		ApiClient.getInstance().bindRegister(loginType, openId, nickname, imageUrl, memo, new LoginResultCallback(this));
	}

	public void loadRegisterInfo() {
		ApiClient.getInstance().getUserInfo(new LoginUserCallback(this));
	}

	/**
	 * While counting, it keeps the code button unclickable and grey; onFinish makes it clickable
	 * and red again.
	 */
	class CheckCodeTimer extends CountDownTimer {

		public CheckCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {
			checkCodeTv.setClickable(false);
			// Integer division drops the remainder, so 59500 ms left shows as 59.
			checkCodeTv.setText("(" + millisUntilFinished / 1000 + ") 秒后重试");
			checkCodeTv.setBackgroundResource(R.drawable.gray_stroke_background);
			checkCodeTv.setTextColor(getResources().getColor(R.color.text_gary));
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onFinish() {
			checkCodeTv.setText("获取验证码");
			checkCodeTv.setClickable(true);
			checkCodeTv.setBackgroundResource(R.drawable.red_stroke_background);
			checkCodeTv.setTextColor(getResources().getColor(R.color.red_deep));
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The receiver is created and registered on every onStart; any earlier one is unregistered
		// first, and the last one is unregistered in onDestroy.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		smsReceiver = new SMSBroadcastReceiver();
		IntentFilter filter = new IntentFilter(SMS_RECEIVED_ACTION);
	 	// Maximum priority puts this receiver ahead of lower-priority receivers of the ordered SMS
	 	// broadcast.
	 	filter.setPriority(Integer.MAX_VALUE); // 优先级拉高
		registerReceiver(smsReceiver, filter);
		// The listener is attached to the new receiver, so each onStart wires its own instance.
		smsReceiver.setOnReceivedMessageListener(new SmsCodeListener(this));
	}

	private SMSBroadcastReceiver smsReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver created by the most recent onStart.
		unregisterReceiver(smsReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN && settingLoad) {
			// The first press, or any press more than 2000 ms after the last one, only shows a
			// toast and records the time. A second press within 2000 ms exits through
			// ActivityCollector.
			if(System.currentTimeMillis() - lastBackTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				ActivityCollector.getInstance().exitApp();
			}
			handled = true;

		} else {
			// Other keys, or screens not opened from settings, use the default handling.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}



}
