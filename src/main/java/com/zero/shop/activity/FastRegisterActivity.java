/*
 * Runs the phone-number step of quick registration. The number typed in phoneEt is checked locally
 * with a mainland-mobile regex; an invalid number gets a dialog, and a valid one is passed to
 * checkPhoneRegistered. Server calls go through the ApiClient singleton, and each call hands its
 * result to a callback object built around this activity. The image-code area starts hidden, and
 * it is reset every time initViews runs. onRestart rebuilds the views and asks for a fresh image
 * code. A clickable span in the tip text opens the user agreement in WebActivity, and the title
 * bar's skip text uses BackToHomeListener.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.view.CommonDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快速注册,手机号码输入
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class FastRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView refreshIv;
	/**
	 * Set to true only in onRestart, after the views are rebuilt; nothing in this class sets it
	 * back to false.
	 */
	Boolean restarted = false;
	private EditText phoneEt, imageCheckCodeEt;
	private TextView nextStepTv;
	private TextView tipTv;
	private CommonDialog tipDialog;
	String title;
	WebView imageCheckCodeWeb;
	RelativeLayout verificationLayout;
	String checkCode = "";
	/**
	 * Read from the launching intent's from_load extra, and false when the extra is absent.
	 */
	boolean fromLoad = false;
	
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.fast_register_activity_layout);
		title = getIntent().getStringExtra("title");
		fromLoad = getIntent().getBooleanExtra("from_load", false);
		initViews();
	}
	
	/**
	 * 初始化View
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initViews() {
		tipTv = (TextView) findViewById(R.id.tip_tv);
		nextStepTv = (TextView) findViewById(R.id.next_step_tv);
		nextStepTv.setOnClickListener(this);
		// The span indices below (41 inclusive to 53 exclusive) are tied to this exact text. If
		// the wording changes, recount them so the link still covers the agreement name.
		String tipStr = "温馨提示:未注册星河商城账号的手机号,登录时将自动注册星河商城账号,且代表您已同意<<星河商城用户协议>>";
		SpannableString sp = new SpannableString(tipStr);
		// 协议名称部分可点击
		sp.setSpan(new UserAgreementSpan(), 41 , 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipTv.setText(sp);
		// Without LinkMovementMethod the ClickableSpan is drawn but never receives taps.
		tipTv.setMovementMethod(LinkMovementMethod.getInstance());
		phoneEt = (EditText) findViewById(R.id.pn_et);
		verificationLayout = (RelativeLayout) findViewById(R.id.verification_rel);
		imageCheckCodeEt = (EditText) findViewById(R.id.image_check_code_et);
		// The image-code input is cleared and the verification area hidden below. Since onRestart
		// calls initViews again, a returning user sees both reset.
		imageCheckCodeEt.setText("");
		imageCheckCodeWeb = (WebView) findViewById(R.id.image_check_code_web);
		refreshIv = (ImageView) findViewById(R.id.refresh_iv);
		refreshIv.setOnClickListener(this);
		verificationLayout.setVisibility(View.GONE);
		checkCode = imageCheckCodeEt.getText().toString().trim();
	}
	
	@Override
	public void initTitleBar(View title_bar, android.widget.ImageView leftBtn,
			TextView title, android.widget.ImageView rightBtn,
			TextView rightMsg, View bottomLine) {

		title.setText(this.title);

		// 显示分割线
		bottomLine.setVisibility(View.VISIBLE);

		rightMsg.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.GONE);
		rightMsg.setText("跳过");
		// The skip text replaces the right-hand image button, which is hidden just above.
		rightMsg.setTextSize(18);
		// 右上方的跳过按钮
		rightMsg.setOnClickListener(new BackToHomeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_iv: {
			// The refresh request sends whatever phone text is present, even empty or invalid,
			// because no validation runs on this path.
			loadImageCode(phoneEt.getText().toString().trim());
			break;
		}
		case R.id.next_step_tv: {
			String phoneNumber = phoneEt.getText().toString().trim();
			// The server check runs only for numbers that pass the local regex; anything else
			// stops at the dialog.
			if (!isValidPhone(phoneNumber)) {
				tipDialog = CommonDialog.getInstance(this,
						R.layout.dialog_register, R.style.dialog_untran)
						.setContentText("请输入有效的手机号");
				tipDialog.show();
			} else {
				checkPhoneRegistered(phoneNumber);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 验证输入的手机号码
	 */
	private boolean isValidPhone(String mobiles) {
		// Anchored to the whole string: a 1, then one of 3x, 21, 5x, 47, 45, 7x or 8x, then
		// exactly eight digits, 11 digits in all. For example, 13812345678 matches (1, 38,
		// 12345678), but 14612345678 fails because 46 is not listed.
		String numberString = "^[1]([3][0-9]{1}|21|[5][0-9]{1}|47|45|[7][0-9]{1}|[8][0-9]{1})[0-9]{8}$";
		Pattern pattern = Pattern.compile(numberString);
		Matcher matcher = pattern.matcher(mobiles.trim());
		// Because of the ^ and $ anchors, find() succeeds only when the entire trimmed input
		// matches.
		return matcher.find();
	}

	/**
	 * 加载图片验证码
	 */
	public void loadImageCode(String phoneNumber) {
		// The response goes to WebPageLoadCallBack, which is given this activity.
		ApiClient.getInstance().getImgCode(phoneNumber,
				new WebPageLoadCallBack(FastRegisterActivity.this));
	}

	/**
	 * 判断图片验证码的正确性
	 */
	public void verifyImageCode(String phoneNumber, String verificationCode) {
		// The phone number and the entered code are sent together, and the phone is also kept in
		// the callback for use with the response.
		ApiClient.getInstance().getVerifCode(phoneNumber, verificationCode,
				new SmsCodeSendCallBack(FastRegisterActivity.this, phoneNumber));
	}

	/**
	 * 提交注册手机号
	 */
	public void submitRegister(String phoneNumber, String verificationCode) {
		// Takes the same two inputs as verifyImageCode but uses a different endpoint and
		// SmsCodeSendNoNavCallBack.
		ApiClient.getInstance().getImgCodeOut(
				phoneNumber, verificationCode,
				new SmsCodeSendNoNavCallBack(FastRegisterActivity.this,
						phoneNumber));
	}

	/**
	 * 检测输入的手机号
	 * 
	 */
	public void checkPhoneRegistered(String phoneNumber){
		ApiClient.getInstance().detectMobilePhone(phoneNumber,
				new PhoneBindCheckCallBack(FastRegisterActivity.this,
						phoneNumber));
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// initViews runs again before the request so listeners, the tip span and the hidden
		// verification area are restored; the image code is then requested for the phone text as
		// it stands.
		initViews();
		restarted = true;
		loadImageCode(phoneEt.getText().toString().trim());
	}

	private class UserAgreementSpan extends ClickableSpan
	{
	    @Override
	    public void onClick(View widget)
	    {
	    	Intent intent = new Intent();
			intent.setClass(FastRegisterActivity.this, WebActivity.class);
			// The agreement URL is App.serverUrl with App.dealPagePath appended directly, so any
			// separator must already be part of those values.
			intent.putExtra("url", App.serverUrl + App.dealPagePath);
			intent.putExtra("title", "用户协议");
			startActivity(intent);
	    }
	    
	    @Override
	    public void updateDrawState(TextPaint ds)
	    {
	        ds.setColor(getResources().getColor(R.color.red_deep)); //设置字体颜色
	        // Removes the default link underline so only the colour marks the agreement as
	        // tappable.
	        ds.setUnderlineText(false); //去除下划线 
	    }
	    
	}
}
