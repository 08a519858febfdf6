/*
 * Gson TypeToken subclass that captures List<RecommendGoodDetailBean>, used when openRecommend
 * parses a recommendation's goods array.
 */
package com.zero.shop.adapter;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendItemsTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {
    final RecommendAdapter2 owner;

    RecommendItemsTypeToken(RecommendAdapter2 owner) {
        this.owner=owner;
    }
}
