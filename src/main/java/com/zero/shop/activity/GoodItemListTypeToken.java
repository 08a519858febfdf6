/*
 * Captures List<GoodItemBean> as a runtime type for Gson when parsing a page of goods; the
 * callback field is only stored.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.GoodItemBean;

import java.util.List;

/**
 * 商品列表的解析类型转换类
 * 
 */
class GoodItemListTypeToken extends TypeToken<List<GoodItemBean>> {
    /**
     * 绑定的对象
     */
    final NewGoodLoadCallback callback;

    GoodItemListTypeToken(NewGoodLoadCallback callback) {
        this.callback = callback;
    }
}
