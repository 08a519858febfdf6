/*
 * Gson TypeToken subclass carrying List<RecommendBean> for the share-title decode. The outer field
 * only keeps its callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class GoodDetailRecommendType extends TypeToken<List<RecommendBean>> {

    final GoodDetailRecommendCallback outer;

    GoodDetailRecommendType(GoodDetailRecommendCallback callback)
    {
        outer = callback;
    }
}
