/*
 * Lets the user change their nickname. The edit box is prefilled from the "usernick" preference,
 * and the title bar's right layout shows "保存" with a NickSubmitListener built from this activity.
 * updateNick sends the icon name and nickname to ApiClient, and the reply goes to
 * NickUpdateCallBack along with the nickname.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

public class EditUserNickActivity extends BaseActivity {
	EditText nickEdit;

	@Override
	public void initData(Bundle state) {
		setContentView(R.layout.edit_user_nick_activity_layout);
		initViews();
	}

	private void initViews() {
		nickEdit = (EditText) findViewById(R.id.edit_nick_et);
		nickEdit.setText(PrefUtil.getStringOrEmpty("usernick"));
		nickEdit.setEnabled(true);
	}

	@Override
	public void initTitleBar(View titleBackground, ImageView leftImage,
			TextView titleText, ImageView rightImage, TextView rightText,
			View rightLayout) {
		titleText.setText("个人信息");
		// 右边按钮
		rightLayout.setVisibility(View.VISIBLE);
		// Only the text label is shown on the right; the image is hidden, and the click listener
		// is on the whole right layout.
		rightImage.setVisibility(View.GONE);
		rightText.setText("保存");
		rightLayout.setOnClickListener(new NickSubmitListener(this));

	}

	final void updateNick(String iconName, final String nickName) {
		// Only exceptions thrown while issuing the request are caught here, printing the trace and
		// showing an error toast; results that arrive later are left to NickUpdateCallBack.
		try {
			ApiClient.getInstance().updateIconNickname(iconName, nickName,
					new NickUpdateCallBack(this, nickName));
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast("信息修改出错");
		}
	}
}
