/*
 * Captures the generic type List<RecommendGoodDetailBean> so Gson can parse each recommendation's
 * items string into it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendItemsTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {
    final RecommendGridCallback owner;

    RecommendItemsTypeToken(RecommendGridCallback owner)
    {
        this.owner = owner;
    }
}
