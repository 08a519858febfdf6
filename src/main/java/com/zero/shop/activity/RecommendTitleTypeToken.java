/*
 * Captures the generic type List<RecommendBean> so Gson can parse RecommendTitleCallback's content
 * string into it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendTitleTypeToken extends TypeToken<List<RecommendBean>> {
    final RecommendTitleCallback owner;

    RecommendTitleTypeToken(RecommendTitleCallback owner)
    {
        this.owner = owner;
    }
}
