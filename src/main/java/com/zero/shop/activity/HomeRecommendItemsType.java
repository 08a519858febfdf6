/*
 * Gson TypeToken subclass carrying List<RecommendGoodDetailBean>, used to test each group's items
 * while list1 is being filtered. The outer field only keeps its callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class HomeRecommendItemsType extends TypeToken<List<RecommendGoodDetailBean>> {

    final HomeRecommendCallback outer;

    HomeRecommendItemsType(HomeRecommendCallback callback)
    {
        outer = callback;
    }
}
