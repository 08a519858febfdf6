package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

/**
 * Gson type token for parsing a JSON array into List<RecommendBean>.
 */
class TudiRecommendListToken extends TypeToken<List<RecommendBean>> {

    final TudiRecommendCallback callback;

    TudiRecommendListToken(TudiRecommendCallback tudiRecommendCallback) {
        // Stored only; not used for type resolution.
        callback = tudiRecommendCallback;
    }
}
