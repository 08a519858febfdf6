/*
 * Captures the List<RecommendBean> generic type so Gson can deserialize the home recommendation
 * array in HomeRecommendCallback3.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class HomeRecommendTypeToken2 extends TypeToken<List<RecommendBean>> {
    final HomeRecommendCallback3 callback;

    HomeRecommendTypeToken2(HomeRecommendCallback3 callback3) {
        super();
        callback = callback3;
    }
}
