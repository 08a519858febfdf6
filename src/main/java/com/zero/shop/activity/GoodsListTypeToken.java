/*
 * Captures the generic type List<RecommendBean> so Gson can parse GoodsListCallback's content
 * string into it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class GoodsListTypeToken extends TypeToken<List<RecommendBean>> {
    final GoodsListCallback owner;

    GoodsListTypeToken(GoodsListCallback owner)
    {
        this.owner = owner;
    }
}
