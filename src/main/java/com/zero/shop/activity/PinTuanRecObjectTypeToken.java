/*
 * Captures List<RecommendBean> as the Gson target type for the share recommendation; it holds the
 * callback that creates it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class PinTuanRecObjectTypeToken extends TypeToken<List<RecommendBean>> {
    final PinTuanRecObjectCallback callback;

    PinTuanRecObjectTypeToken(PinTuanRecObjectCallback pinTuanRecObjectCallback) {
        this.callback = pinTuanRecObjectCallback;
    }
}
