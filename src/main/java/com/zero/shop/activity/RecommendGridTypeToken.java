/*
 * Captures the generic type List<RecommendBean> so Gson can parse RecommendGridCallback's content
 * string into it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendGridTypeToken extends TypeToken<List<RecommendBean>> {
    final RecommendGridCallback owner;

    RecommendGridTypeToken(RecommendGridCallback owner)
    {
        this.owner = owner;
    }
}
