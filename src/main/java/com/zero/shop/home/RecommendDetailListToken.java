/*
 * Captures the generic type List<RecommendGoodDetailBean> so that Gson in openRecommend can build
 * a list of goods beans from JSON rather than untyped objects.
 */
package com.zero.shop.home;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendDetailListToken extends TypeToken<List<RecommendGoodDetailBean>> {
    final BannerViewHolder owner;

    RecommendDetailListToken(BannerViewHolder owner) {
        super();
        this.owner = owner;
    }
}
