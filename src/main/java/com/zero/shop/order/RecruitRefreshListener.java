/*
 * Pull-to-refresh handler for RecruitFragment that reissues the income request and both goods
 * requests.
 */
package com.zero.shop.order;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecruitRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final RecruitFragment fragment;

    RecruitRefreshListener(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        this.fragment.loadIncome();
        this.fragment.loadHotGoods();
        this.fragment.loadNewGoods();
        // Called right after the three load calls return, not from their response callbacks.
        this.fragment.refreshScrollView.onRefreshComplete();
    }
}
