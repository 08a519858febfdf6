/*
 * Gson type token that captures List<RecommendBean>, so LaunchPicCallback can turn its content
 * array into typed beans.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class LaunchPicTypeToken extends TypeToken<List<RecommendBean>> {

    final LaunchPicCallback callback;

    LaunchPicTypeToken(LaunchPicCallback callback) {
        this.callback = callback;
    }


}
