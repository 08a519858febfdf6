/*
 * Gson TypeToken subclass carrying List<RecommendGoodDetailBean> for decoding the items of the
 * group at index 0. The outer field only keeps its callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class HomeRecommendFallbackType extends TypeToken<List<RecommendGoodDetailBean>> {

    final HomeRecommendCallback outer;

    HomeRecommendFallbackType(HomeRecommendCallback callback)
    {
        outer = callback;
    }
}
