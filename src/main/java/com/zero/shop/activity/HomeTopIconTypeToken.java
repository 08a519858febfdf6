/*
 * Gson type token that captures List<RecommendBean>, so HomeTopIconCallback can turn its content
 * array into typed beans.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class HomeTopIconTypeToken extends TypeToken<List<RecommendBean>> {

    final HomeTopIconCallback callback;

    HomeTopIconTypeToken(HomeTopIconCallback callback) {
        this.callback = callback;
    }


}
