/*
 * Gson type token for a list of RecommendGoodDetailBean. It holds the RecommendShuffleCallback it
 * was made for.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendGoodDetailListToken extends TypeToken<List<RecommendGoodDetailBean>> {

    final RecommendShuffleCallback callback;

    RecommendGoodDetailListToken(RecommendShuffleCallback recommendCallback) {
        callback = recommendCallback;
    }
}
