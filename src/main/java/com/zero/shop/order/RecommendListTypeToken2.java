/*
 * Captures List of RecommendBean as a generic type that Gson can read through getType(); it stores
 * the RecyclerCallback it is given.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

/**
 * Gson type token for List<RecommendBean>; the callback field is only kept, never read.
 */
class RecommendListTypeToken2 extends TypeToken<List<RecommendBean>> {
    final RecyclerCallback callback;

    RecommendListTypeToken2(RecyclerCallback callback) {
        this.callback = callback;
    }
}
