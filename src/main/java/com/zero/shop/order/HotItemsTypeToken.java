/*
 * Gson list type for goods detail beans, captured from the generic superclass. owner just holds
 * the creating callback.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class HotItemsTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {

    final HotGoodsCallback owner;

    HotItemsTypeToken(HotGoodsCallback owner) {
        this.owner = owner;
    }
}
