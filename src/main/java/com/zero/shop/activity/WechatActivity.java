/*
 * Runs a WeChat login through the Umeng login service. A tap on the button sets loginType and
 * starts OAuth with WEIXIN, and WechatAuthListener, given this activity, carries the flow on. The
 * later steps of the flow, which fetch platform info, bind or register the user, request user info
 * and store the profile, are exposed as methods. Each step hands this activity to its listener or
 * ApiClient callback. The QQ and WeChat handlers are registered in initData before any tap can
 * start OAuth.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zero.shop.tool.PrefUtil;

/**
 * 微信登录
 */

public class WechatActivity extends BaseActivity implements View.OnClickListener{
	private ImageView wechatButton;
	/** 友盟第三方登录 */
    private UMSocialService loginSocialService = UMServiceFactory.getUMSocialService("com.umeng.login");
	/**登录方式*/
	String loginType = "1";
	/**是否从加载页启动*/
	boolean fromLoad = false;
	String lastUserId = "";
	//当前用户id
	private String currentUserId = "";

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wechat);
		fromLoad = getIntent().getBooleanExtra("from_load", false);
		initWechatButton();
		// Registers the handlers the login service needs; a tap can reach doOauthVerify only after
		// initData has returned.
		initSocialSdk();
	}
	
	/**
	 * 初始化微信登录按钮
	 */
	private void initWechatButton() {
		wechatButton = (ImageView) findViewById(R.id.wechat_btn);
		wechatButton.setOnClickListener(this);
	}

	@Override
	public void initTitleBar(View leftLayout, ImageView leftIcon,
			TextView titleText, ImageView rightIcon, TextView rightText,
			View centerLayout) {
		titleText.setVisibility(View.GONE);
		leftIcon.setImageResource(R.drawable.icon_register_back);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(0, 0, 30, 0);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.wechat_btn:
				loginType = "1";
				doOauthVerify(SHARE_MEDIA.WEIXIN);
				break;
			default:
				break;
		}
	}

	private void doOauthVerify(SHARE_MEDIA platform) {
		// 开始认证
		loginSocialService.doOauthVerify(this, platform,
				new WechatAuthListener(this));
	}
	void fetchPlatformInfo(SHARE_MEDIA platform) {
		// 获取用户信息
		loginSocialService.getPlatformInfo(this, platform,
				new WechatUserInfoListener(this));
	}
	
	/**
	 * 初始化并添加平台
	 */
	private void initSocialSdk() {
		// 添加QQ平台
		String qqAppId = App.qqAppId;
		String qqAppSecret = App.qqAppSecret;
		UMQQSsoHandler qqLoginHandler = new UMQQSsoHandler(this,
				qqAppId, qqAppSecret);
		qqLoginHandler.setTargetUrl("http://www.umeng.com");
		qqLoginHandler.addToSocialSDK();
		// 添加微信平台
		String wxAppId = App.wxAppId;
		String wxAppSecret = App.wxAppSecret;
		UMWXHandler wxLoginHandler = new UMWXHandler(this, wxAppId,
				wxAppSecret);
		// Refresh tokens are turned off for the WeChat handler used for login.
		wxLoginHandler.setRefreshTokenAvailable(false);
		wxLoginHandler.addToSocialSDK();
	}
	
	/**
	 * 加载用户信息
	 */
	final void loadUserInfo(){
		ApiClient.getInstance().register(new UserInfoCallBack(this));
	}
	
	/**
	 * 保存用户信息
	 * @param userBean 用户信息
	 */
	void saveUserInfo(UserBean userBean) {
		// currentUserid is written only while it is empty, so the first saved user id stays, while
		// userid and the other profile prefs are overwritten on every save. A null bean or a
		// failing getter is caught and printed, and the prefs already written stay in place.
		try {
			App.userId = ""+userBean.getUserid();
			currentUserId = PrefUtil.getStringOrEmpty("currentUserid");
			if(currentUserId.equals("")) {
				PrefUtil.saveStringValue("currentUserid", ""+userBean.getUserid());
			}
			PrefUtil.saveStringValue("userid", ""+userBean.getUserid());
			PrefUtil.saveStringValue("usernick", userBean.getUsernick());
			PrefUtil.saveInt("type", userBean.getType());
			PrefUtil.saveStringValue("mobile", userBean.getMobile());
			PrefUtil.saveStringValue("userImg", userBean.getUserImg());
			PrefUtil.saveStringValue("created", userBean.getCreated());
			PrefUtil.saveStringValue("channel", userBean.getChannel());
			PrefUtil.saveInt("level", userBean.getLevel());
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 请求登录
	 */
    public void requestLogin(String userNick, String code,
    		String unionid, String groupId) {
		// loginType and the four given values go to bindRegister, and LoginCallBack handles the
		// reply with this activity.
		ApiClient.getInstance().bindRegister(loginType, userNick, code, unionid,
				groupId, new LoginCallBack(this));
		
	}
    /**
     * 请求用户信息
     */
    public void requestAuthCode() {
    	ApiClient.getInstance().getUserInfo(
				new WechatUserInfoCallBack(this));
	}
}
