/*
 * Opens SearchCategoryActivity from HomeActivity when the search view is clicked.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

import com.zero.shop.R;

class HomeSearchClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeSearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 显示商品搜索界面
        this.activity.startActivity(new Intent(this.activity, SearchCategoryActivity.class));
        // This call must follow startActivity, so that the left-in and right-out animations apply
        // to the transition just started.
        this.activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);

    }
}
