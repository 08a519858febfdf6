/*
 * Keeps the feedback counter and submit button in step with the text. After each change it shows
 * the length as n/140. It also makes submitLayout clickable with a red background while the text
 * is non-empty, and gray and unclickable when it is empty.
 */
package com.zero.shop.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.shop.R;

class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity feedbackActivity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.feedbackActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is read from contentEt rather than from s; 12 characters show as "12/140".
        feedbackActivity.numberTx.setText(feedbackActivity.contentEt.getText().length() + "/140");
        if (feedbackActivity.contentEt.getText().length() > 0) {
            feedbackActivity.submitLayout.setClickable(true);
            feedbackActivity.submitLayout.setBackgroundResource(R.drawable.feedback_red);
        } else {
            feedbackActivity.submitLayout.setClickable(false);
            feedbackActivity.submitLayout.setBackgroundResource(R.drawable.feedback_gray);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
