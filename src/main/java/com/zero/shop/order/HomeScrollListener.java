/*
 * Fades the home title bar in as the recycler scrolls away from the top, and shows the back-to-top
 * button on scroll-state changes. The title background alpha follows the first row's offset,
 * capped at 255. The search box background switches between 204 and 255.
 */
package com.zero.shop.order;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 函数功能描述:根据滚动位置调整标题栏透明度
 */
class HomeScrollListener extends RecyclerView.OnScrollListener {

    final HomeFragment fragment;

    /**
     * Holds the title-bar view HomeFragment passes in, whose background alpha is changed here.
     */
    private final View coverView;

    private final GradientDrawable background;

    HomeScrollListener(HomeFragment fragment, View coverView, GradientDrawable background) {
        this.fragment = fragment;
        this.coverView = coverView;
        this.background = background;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Every state change, including idle, shows a hidden button.
        if (fragment.scrollTopButton != null && fragment.scrollTopButton.getVisibility() == View.GONE) {
            fragment.scrollTopButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast relies on HomeFragment having installed a GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) fragment.refreshView.getRefreshableView().getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Only positions 0 and 1 set the alpha. Further down, the last value is kept, which is 255
        // once position 1 has been seen.
        if (firstVisibleItemPosition == 0) {
            // With position 0 visible, child 0 is that item. Its top goes negative as the list
            // scrolls up.
            int top = fragment.refreshView.getRefreshableView().getChildAt(0).getTop();
            //透明度数值
            int alpha = Math.abs(top) > 255 ? 255 : Math.abs(top);
            coverView.getBackground().setAlpha(alpha);
            //中间搜索框透明度
            if (alpha == 0) {
                // Back at the top, the box returns to 204. Values 1 to 100 leave it unchanged, so
                // after it turns 255 past 100 it stays 255 until alpha reaches 0.
                background.setAlpha(204);
            } else if (alpha > 100) {
                background.setAlpha(255);
            }
        } else if (firstVisibleItemPosition == 1) {
            //直接设置为255
            coverView.getBackground().setAlpha(255);
        }
    }
}
