/*
 * Keeps the comment input's character counter in step with the text, counting after trimming.
 */
package com.zero.shop.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.shop.tool.ToastUtil;

/**
 * 输入字数统计
 */
class  CommentTextWatcher implements TextWatcher{
	final  CommentActivity activity;
	CommentTextWatcher(CommentActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int count) {}
	@Override
	public void afterTextChanged(Editable s) {
		int currentString = activity.commentEdit.getText().toString().trim().length();
		if (currentString >= 120) {
			ToastUtil.showToast("字数大于120");
		}else{
			activity.numberText.setText(""+currentString+"/"+"120");
		}

	}

}
