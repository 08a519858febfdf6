/*
 * Captures the generic type List<RecommendGoodDetailBean> so GoodGridAdapter can have Gson read a
 * recommend's goods string.
 */
package com.zero.shop.adapter;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class GoodTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {
    final GoodGridAdapter owner;

    GoodTypeToken(GoodGridAdapter goodgridadapter) {
        owner = goodgridadapter;
    }
}
