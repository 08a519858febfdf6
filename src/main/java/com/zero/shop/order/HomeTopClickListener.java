/*
 * Back-to-top handler registered with HomeActivity. It jumps the home recycler to position 0,
 * resets the title background to alpha 0 and the search box to 204, which are the values
 * HomeScrollListener uses at the top, then hides the button.
 */
package com.zero.shop.order;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zero.shop.activity.HomeActivity;

/**
 * 函数功能描述:点击返回顶部重设title透明度
 */
class HomeTopClickListener implements HomeActivity.BackToTopListener {

    final HomeFragment fragment;

    private final View coverView;

    private final GradientDrawable background;

    HomeTopClickListener(HomeFragment fragment, View coverView, GradientDrawable background) {
        this.fragment = fragment;
        this.coverView = coverView;
        this.background = background;
    }

    @Override
    public void onBackTopClick(ImageView imageView) {
        //设置recyclerview滑动位置
        if (fragment.refreshView != null) {
            // scrollToPosition jumps without animating, so the alphas are reset here directly to
            // the top-of-list values.
            fragment.refreshView.getRefreshableView().scrollToPosition(0);
            coverView.getBackground().setAlpha(0);
            background.setAlpha(204);
        }
        // The button is hidden even when the recycler is null.
        imageView.setVisibility(View.GONE);
    }
}
