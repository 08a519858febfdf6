/*
 * Gson type token for a list of RecommendBean. It keeps a reference to the
 * RecommendShuffleCallback that builds it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendBeanListToken extends TypeToken<List<RecommendBean>> {

    final RecommendShuffleCallback callback;

    RecommendBeanListToken(RecommendShuffleCallback recommendCallback) {
        callback = recommendCallback;
    }
}
