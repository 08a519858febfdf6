/*
 * Gson type token that captures List<RecommendBean>, so HomeRecommendCallback2 can turn its
 * content array into typed beans.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class HomeRecommendTypeToken extends TypeToken<List<RecommendBean>> {

    final HomeRecommendCallback2 callback;

    HomeRecommendTypeToken(HomeRecommendCallback2 callback) {
        this.callback = callback;
    }


}
