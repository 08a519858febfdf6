/*
 * Dismisses the feedback success dialog and then finishes FeedbackActivity, so the dialog is not
 * left attached to a finishing window.
 */
package com.zero.shop.activity;

import android.view.View;

class FeedbackDismissListener implements View.OnClickListener {
    final FeedbackActivity feedbackActivity;

    FeedbackDismissListener(FeedbackActivity activity) {
        this.feedbackActivity = activity;
    }

    @Override
    public void onClick(View v) {
        feedbackActivity.signDialog.dismiss();
        feedbackActivity.finish();
    }
}
