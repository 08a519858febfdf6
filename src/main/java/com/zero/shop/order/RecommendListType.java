/*
 * Captures List of RecommendBean as a generic type that Gson can read through getType(), in the
 * same way as the anonymous tokens in the callbacks.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

/**
 * Gson type token for List<RecommendBean>; the callback field is only kept, never read.
 */
class RecommendListType extends TypeToken<List<RecommendBean>> {
    final RecommendCallBack3 callback;

    RecommendListType(RecommendCallBack3 callback) {
        this.callback = callback;
    }
}
