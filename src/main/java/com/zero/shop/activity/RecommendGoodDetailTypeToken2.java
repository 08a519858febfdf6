/*
 * Captures List<RecommendGoodDetailBean> so Gson can decode each recommendation's items string in
 * OrderRecommendCallback; it holds that callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendGoodDetailTypeToken2 extends TypeToken<List<RecommendGoodDetailBean>> {
    final OrderRecommendCallback callback;

    RecommendGoodDetailTypeToken2(OrderRecommendCallback orderRecommendCallback) {
        this.callback = orderRecommendCallback;
    }
}
