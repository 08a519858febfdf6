/*
 * Captures the generic type List<RecommendBean> so Gson can parse RecommendTagCallback's content
 * string into it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendTagTypeToken extends TypeToken<List<RecommendBean>> {
    final RecommendTagCallback owner;

    RecommendTagTypeToken(RecommendTagCallback owner)
    {
        this.owner = owner;
    }
}
