/*
 * Gson TypeToken subclass carrying List<RecommendBean> for the home banner decode. The outer field
 * only holds its callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class HomeBannerType extends TypeToken<List<RecommendBean>> {

    final HomeBannerCallback outer;

    HomeBannerType(HomeBannerCallback callback)
    {
        outer = callback;
    }
}
