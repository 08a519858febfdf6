/*
 * Shows a screen for writing a comment on one item and sends it to the server. initData reads the
 * item id from the launching intent and wires the views. Tapping the comment button trims the
 * typed text and passes it, with the id, to ApiClient. The reply is handled by
 * CommentSubmitCallBack, which is given this activity.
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

public class CommentActivity extends BaseActivity implements View.OnClickListener {
	EditText commentEdit;
	private View uploadLayout;
	private TextView commentButton;
	TextView numberText;
	private int itemId;

	@Override
	public void initData(Bundle state) {
		setContentView(R.layout.comment_activity_layout);
		// A missing item_id extra yields 0, which is then sent as the string "0".
		itemId = getIntent().getIntExtra("item_id", 0);
		initViews();
	}

	private void initViews() {
		commentEdit = (EditText) findViewById(R.id.comment_et);
		uploadLayout = findViewById(R.id.upload_fl);
		commentButton = (TextView) findViewById(R.id.comment_tv);
		commentButton.setOnClickListener(this);
		numberText = (TextView) findViewById(R.id.number_tv);
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));
	}

	@Override
	public void initTitleBar(View titleBackground, ImageView leftImage,
			TextView titleText, ImageView rightImage, TextView rightText,
			View rightLayout) {
		titleText.setText("我的订单");

	}

	private void submitComment() {
		// Only leading and trailing whitespace is dropped, and an empty result is still submitted.
		String content = commentEdit.getText().toString().trim();
		ApiClient.getInstance().appraiseItem(itemId + "", content,
				new CommentSubmitCallBack(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the comment button is routed here, so it is the one view that triggers a submit.
		case R.id.comment_tv:
			submitComment();
			break;

		default:
			break;
		}

	}

}
