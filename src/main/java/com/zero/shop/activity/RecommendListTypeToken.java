/*
 * Captures the List<RecommendBean> generic type so Gson can turn the response content array into
 * recommendations in RecommendPickCallback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<RecommendBean>> {
    final RecommendPickCallback callback;

    RecommendListTypeToken(RecommendPickCallback recommendpickcallback) {
        super();
        callback = recommendpickcallback;
    }
}
