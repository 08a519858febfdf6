/*
 * Drives load-more for DiscoverFragment3's grid in two steps. onScroll sets loadMore when the last
 * item is visible, the grid holds at least 20 items and hasMore is true. When scrolling then
 * stops, onScrollStateChanged increments page, sets loading and requests the next page. Any
 * scroll-state change also shows the back-to-top image.
 */
package com.zero.shop.order;

import android.view.View;
import android.widget.AbsListView;

/**
 * 函数功能描述:滚动状态监听滚到底部时正常判断是否需要继续加载更多
 */
class GridScrollListener implements AbsListView.OnScrollListener {

    final DiscoverFragment3 fragment;

    boolean loadMore;

    GridScrollListener(DiscoverFragment3 fragment) {
        this.fragment = fragment;
        loadMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /**
         * 滚动时显示按钮
         */
        if (fragment.imageView != null) {
            // Every state change, including the final idle one, makes a hidden button visible
            // again.
            if (fragment.imageView.getVisibility() == View.GONE) {
                fragment.imageView.setVisibility(View.VISIBLE);
            }
        }
        /**
         * loadMore是滑动到最后一个item后停止滑动
         */
        if (loadMore && scrollState == SCROLL_STATE_IDLE) {
            // page and loading change before hasMore is checked. If hasMore turned false after
            // loadMore was set, page still advances with no request.
            loadMore = false;
            fragment.page++;
            fragment.loading = true;
            //判断是否已显示全部
            if (fragment.hasMore) {
                //加载更多
                fragment.loadGoods(false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible item, i1 the number visible and i2 the total. With 20 items,
        // first 12 and 8 visible, 12+8 == 20 and loading is armed; a list of 19 items never arms
        // it.
        if (i2 >= 20 && i + i1 == i2) {
            //有更多数据
            if (fragment.hasMore) {
                loadMore = true;
            }
        }
    }
}
