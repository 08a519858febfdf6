/*
 * Back-to-top handler for DiscoverFragment3, used as a DiscoverFragment2.ZeroImageListener. When
 * called, it moves the grid to its first item and hides the given button if it is visible.
 */
package com.zero.shop.order;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * 函数功能描述:返回顶部监听
 */
class ScrollTopListener implements DiscoverFragment2.ZeroImageListener {

    final DiscoverFragment3 fragment;

    ScrollTopListener(DiscoverFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageReady(ImageView imge) {
        /**
         * 列表滚动置顶
         */
        if (fragment.gridView != null) {
            GridView gridView = fragment.gridView.getRefreshableView();
            // setSelection(0) jumps straight to the first item, with no animation.
            gridView.setSelection(0);
        }
        //隐藏返回顶部按钮
        if (imge.getVisibility() == View.VISIBLE) {
            imge.setVisibility(View.GONE);
        }
    }
}
