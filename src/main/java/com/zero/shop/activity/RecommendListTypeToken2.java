/*
 * Captures List<RecommendBean> as a runtime type for Gson when parsing the recommendation groups
 * of a zone page; the callback field is only stored.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

/**
 * 个人推荐商品列表的解析类型转换类
 * 
 */
class RecommendListTypeToken2 extends TypeToken<List<RecommendBean>> {
    /**
     * 绑定的对象
     */
    final NewZoneLoadCallback callback;

    RecommendListTypeToken2(NewZoneLoadCallback callback) {
        this.callback = callback;
    }
}
