/*
 * Captures List<RecommendBean> as the Gson target type for the group-buy recommendations; it holds
 * the callback that creates it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class PinTuanRecommendTypeToken extends TypeToken<List<RecommendBean>> {
    final PinTuanRecommendCallback callback;

    PinTuanRecommendTypeToken(PinTuanRecommendCallback pinTuanRecommendCallback) {
        this.callback = pinTuanRecommendCallback;
    }
}
