/*
 * Captures List<RecommendBean> as the Gson target type for the order recommendation content; it
 * holds the callback that creates it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class OrderRecommendTypeToken extends TypeToken<List<RecommendBean>> {
    final OrderRecommendCallback callback;

    OrderRecommendTypeToken(OrderRecommendCallback orderRecommendCallback) {
        this.callback = orderRecommendCallback;
    }
}
