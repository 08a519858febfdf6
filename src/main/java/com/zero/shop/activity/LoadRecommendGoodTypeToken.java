/*
 * Gson type token that captures List<RecommendGoodDetailBean> and holds the LoadActivity that
 * creates it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class LoadRecommendGoodTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {

    final LoadActivity activity;

    LoadRecommendGoodTypeToken(LoadActivity activity) {
        this.activity = activity;
    }


}
