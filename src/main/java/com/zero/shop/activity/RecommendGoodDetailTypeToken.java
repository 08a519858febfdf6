/*
 * Captures the List<RecommendGoodDetailBean> generic type; RecommendPickCallback uses it only to
 * test whether a recommendation's items parse to a non-empty list.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendGoodDetailTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {
    final RecommendPickCallback callback;

    RecommendGoodDetailTypeToken(RecommendPickCallback recommendpickcallback) {
        super();
        callback = recommendpickcallback;
    }
}
