/*
 * Captures List<RecommendGoodDetailBean> as a runtime type for Gson when parsing a recommendation
 * group's items; the callback field is only stored.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

/**
 * 推荐商品列表的解析类型转换类
 * 
 */
class RecommendDetailListTypeToken extends
        TypeToken<List<RecommendGoodDetailBean>> {
    /**
     * 绑定的对象
     */
    final NewZoneLoadCallback callback;

    RecommendDetailListTypeToken(NewZoneLoadCallback callback) {
        this.callback = callback;
    }
}
