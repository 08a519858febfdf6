/*
 * Gson TypeToken subclass carrying List<RecommendGoodDetailBean> for decoding the randomly chosen
 * group's items. The outer field only keeps its callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class HomeRecommendDetailType extends TypeToken<List<RecommendGoodDetailBean>> {

    final HomeRecommendCallback outer;

    HomeRecommendDetailType(HomeRecommendCallback callback)
    {
        outer = callback;
    }
}
