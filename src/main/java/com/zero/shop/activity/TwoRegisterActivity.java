/*
 * Second registration step: the user types the SMS code for the phone number passed in the intent,
 * and the code is sent with it through ApiClient to VerifyCodeCallBack. A 60-second
 * CodeCountDownTimer starts as soon as the views are built and keeps the get-code label
 * unclickable, showing the seconds left, until it finishes. saveUser copies the returned UserBean
 * fields into App.userId and preferences, then closes the screen.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.UserBean;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.PrefUtil;

public class TwoRegisterActivity extends BaseActivity implements View.OnClickListener{
	private EditText verificationEt;
	private TextView nextStepTv;
	private TextView getCodeTv;
	private CodeCountDownTimer timer;
	private String title;
	private String currentUserid = "";
	private String phone;
	
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.two_register_activity_layout);
		initViews();
		// Read after initViews; either value is null when the launching intent lacks that extra.
		title = getIntent().getStringExtra("title");
		phone = getIntent().getStringExtra("phone");
	}
	
	private void initViews() {
		verificationEt = (EditText) findViewById(R.id.verification_et);
		nextStepTv = (TextView) findViewById(R.id.next_step_tv);
		getCodeTv = (TextView) findViewById(R.id.get_check_code_tv);
		nextStepTv.setOnClickListener(this);
		// 60000 ms in total with 1000 ms ticks; each tick shows the whole seconds left, so 42500
		// ms displays "(42)".
		timer = new CodeCountDownTimer(60000, 1000);
		timer.start();
		getCodeTv.setOnClickListener(new GoHomeClickListener(this));
	}
	
	
	@Override
	public void initTitleBar(View customTitle, ImageView backIg, TextView backTv,
			ImageView rightIg, TextView rightTv, View rightLayout) {
		backTv.setText(title);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step_tv:
			// The text is trimmed first, so input made only of spaces counts as empty and shows
			// the toast.
			if(verificationEt.getText().toString().trim().equals("")){
				Toast.makeText(this, "请输入手机验证码！", Toast.LENGTH_LONG).show();
			}else{
				verifyCode(phone, verificationEt.getText().toString().trim());
			}
			break;

		default:
			break;
		}
	}
	
	public void verifyCode(String userPhone,String checkCode){
		
		ApiClient.getInstance().getVerifCode(userPhone, checkCode, 
				new VerifyCodeCallBack(this));
	}
	
	public void requestCheckCode(){
		ApiClient.getInstance().getUserInfo(new RegisterLoginCallBack(this));
	}
	
	/**
	 * Static bridge that passes a UserBean to saveUser on the given activity.
	 */
	static void saveUserInfo(TwoRegisterActivity activity, UserBean user) {
		activity.saveUser(user);
	}
	
	void saveUser(UserBean user) {
		try {
			App.userId = String.valueOf(user.getUserid());
			// currentUserid is written only when nothing is stored yet, so the first saved id
			// stays, while userid is overwritten on every save.
			currentUserid = PrefUtil.getStringOrEmpty("currentUserid");
			if(currentUserid.equals("")){
				PrefUtil.saveStringValue("currentUserid", user.getUserid()+"");
			}
			PrefUtil.saveStringValue("userid", user.getUserid()+"");
			PrefUtil.saveStringValue("usernick", user.getUsernick());
			PrefUtil.saveInt("type", user.getType());
			PrefUtil.saveStringValue("mobile", user.getMobile());
			PrefUtil.saveStringValue("userImg", user.getUserImg());
			PrefUtil.saveStringValue("created", user.getCreated());
			PrefUtil.saveStringValue("channel", user.getChannel());
			PrefUtil.saveInt("level", user.getLevel());
			// finish runs only when every write above succeeded; an exception is logged and the
			// screen stays open.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	class CodeCountDownTimer extends CountDownTimer{

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Set unclickable on every tick so a tap during the countdown does nothing; onFinish
			// makes it clickable again.
			getCodeTv.setClickable(false);
			getCodeTv.setText("(" + (millisUntilFinished / 1000) + ") 秒后");
		}

		@Override
		public void onFinish() {
			getCodeTv.setText("获取验证码");
			getCodeTv.setClickable(true);
		}
	}
}
