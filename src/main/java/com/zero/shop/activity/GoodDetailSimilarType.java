/*
 * Gson TypeToken subclass carrying List<RecommendBean> for the similar-goods decode. The outer
 * field only keeps its callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class GoodDetailSimilarType extends TypeToken<List<RecommendBean>> {

    final GoodDetailSimilarCallback outer;

    GoodDetailSimilarType(GoodDetailSimilarCallback callback)
    {
        outer = callback;
    }
}
