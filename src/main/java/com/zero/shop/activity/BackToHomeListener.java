/*
 * Closes FastRegisterActivity. When the activity was opened with fromLoad set, it first starts
 * HomeActivity with from_load=true, so HomeActivity is shown after registration closes; otherwise
 * it only finishes.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class BackToHomeListener implements View.OnClickListener {
    final FastRegisterActivity fastRegisterActivity;

    BackToHomeListener(FastRegisterActivity activity) {
        this.fastRegisterActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (fastRegisterActivity.fromLoad) {
            Intent intent = new Intent(fastRegisterActivity, HomeActivity.class);
            intent.putExtra("from_load", true);
            fastRegisterActivity.startActivity(intent);
            fastRegisterActivity.finish();
        } else {
            fastRegisterActivity.finish();
        }
    }
}
