/*
 * Opens the recommend behind a section's banner image by handing it to
 * DisContentAdapter.openRecommend, which picks the target screen from the recommend's object
 * string.
 */
package com.zero.shop.adapter;

import android.view.View;

import com.zero.shop.bean.RecommendBean;

class ContentClickListener implements View.OnClickListener
{
    final DisContentAdapter owner;
    private final RecommendBean recommend;

    ContentClickListener(DisContentAdapter discontentadapter, RecommendBean recommendBean)
    {
        owner = discontentadapter;
        recommend = recommendBean;
    }

    public void onClick(View v)
    {
        owner.openRecommend(recommend);
    }
}
