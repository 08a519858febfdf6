/*
 * Opens the recommendation behind a tapped banner page by looking it up at that page's position in
 * the holder's recommendation list.
 */
package com.zero.shop.home;

import android.view.View;

import com.zero.shop.bean.RecommendBean;

class BannerClickListener implements View.OnClickListener {
    private final int position;
    final BannerViewHolder.BannerPagerAdapter adapter;

    BannerClickListener(BannerViewHolder.BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The lookup is correct because pageViews were built one per recommendation in list order,
        // so the page index equals the recommendation index.
        adapter.owner.openRecommend((RecommendBean) adapter.owner.recommends.get(position));
    }

}
