/*
 * Span lookup for the home grid. In HomeFragment's two-column layout, positions 0 to 4 return 2
 * and fill a row, and later positions return 1 and sit two per row.
 */
package com.zero.shop.order;

import android.support.v7.widget.GridLayoutManager;

/**
 * 函数功能描述:前5项占满两列，其余占一列
 */
class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{

    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if( position == 0 || position == 1 || position == 2 || position == 3 || position == 4){
            return  2;
        }else {
            return  1;
        }
    }
}
