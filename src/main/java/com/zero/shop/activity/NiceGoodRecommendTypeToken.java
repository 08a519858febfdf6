/*
 * Captures the generic type List<RecommendBean> so Gson builds RecommendBean elements instead of
 * maps; it holds the callback that creates it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class NiceGoodRecommendTypeToken extends TypeToken<List<RecommendBean>> {
    final NiceGoodRecommendCallback callback;

    NiceGoodRecommendTypeToken(NiceGoodRecommendCallback niceGoodRecommendCallback) {
        this.callback = niceGoodRecommendCallback;
    }
}
