/*
 * Shows a support feedback form with a character counter, a customer-service phone entry and a
 * link to SystemActivity. The text is sent through ApiClient.appraiseItem with a fixed item type,
 * and FeedbackSubmitCallBack handles the reply. The phone number comes from the "Tel" preference
 * and is used both for the label and for the call intent. showSignDialog builds its confirmation
 * dialog once, then reuses it on later calls.
 */
package com.zero.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.PrefUtil;

/**
 * 应用反馈页
 * 
 */
public class FeedbackActivity extends BaseActivity implements
		View.OnClickListener {

	EditText contentEt;
	TextView numberTx;
	View submitLayout;
	private TextView telPhoneTx;
	private View telPhoneLayout;
	Dialog signDialog = null;
	private TextView signTxt;
	private Button feedbackBtn;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.feedback_activity_layout);
		initViews();

	}

	/**
	 * 初始化页面内容
	 */
	private void initViews() {

		contentEt = (EditText) findViewById(R.id.content_ed);
		numberTx = (TextView) findViewById(R.id.number_tx);

		submitLayout = findViewById(R.id.submit_ll);

		submitLayout.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so this call must come after it for the
		// submit area to start disabled.
		submitLayout.setClickable(false);

		telPhoneTx = (TextView) findViewById(R.id.tel_phone_tx);
		// Shows the label with an empty number when the "Tel" preference is missing.
		telPhoneTx.setText("联系客服:"+PrefUtil.getStringOrEmpty("Tel"));

		telPhoneLayout = findViewById(R.id.tel_phone_ll);
		telPhoneLayout.setOnClickListener(this);
		
		feedbackBtn = (Button) findViewById(R.id.feeksystem_btn);
		feedbackBtn.setOnClickListener(this);
		
		contentEt.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initTitleBar(View title_bar, android.widget.ImageView leftBtn,
			TextView title, android.widget.ImageView rightBtn,
			TextView rightMsg, View bottomLine) {

		title.setText("客服反馈");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_ll: {
			submitFeedback();
			break;
		}
		case R.id.tel_phone_ll: {
			String telPhone = PrefUtil.getStringOrEmpty("Tel");
			// ACTION_CALL dials at once rather than opening the dialer, so it needs the CALL_PHONE
			// permission; without it startActivity throws a SecurityException. An empty preference
			// yields a bare "tel:" URI.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+telPhone));
			startActivity(intent);
			break;
		}
		case R.id.feeksystem_btn: {
			Intent intent = new Intent(FeedbackActivity.this,
					SystemActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * 提交反馈
	 */
	public void submitFeedback() {
		// Feedback is always sent with item type "0", and the content is trimmed first.
		String itemType = "0";
		ApiClient.getInstance().appraiseItem(itemType,
				contentEt.getText().toString().trim(),
				new FeedbackSubmitCallBack(FeedbackActivity.this));
	}

	void showSignDialog(Context context) {
		try {
			// The dialog and its view are built only on the first call; later calls skip straight
			// to show.
			if (signDialog == null) {
				View dialogView = null;
				LayoutInflater inflater = LayoutInflater.from(context);
				dialogView = inflater.inflate(R.layout.dialog_feedback, null);
				signTxt = (TextView) dialogView.findViewById(R.id.sign_txt);
				signTxt.setOnClickListener(new FeedbackDismissListener(this));
				signDialog = new Dialog(context, R.style.dialog_untran);
				signDialog.setContentView(dialogView);
				// The dialog can be closed only through the sign_txt listener, not by touching
				// outside it.
				signDialog.setCanceledOnTouchOutside(false);
				Window window = signDialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				window.setGravity(Gravity.CENTER);
				window.setAttributes(lp);
			}
			signDialog.show();
		} catch (Exception ex) {
			// Any failure while building or showing the dialog is only printed, so the user sees
			// nothing.
			ex.printStackTrace();

		}
	}
}
