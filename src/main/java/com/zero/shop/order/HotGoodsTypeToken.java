/*
 * Gson list type for recommendation beans, captured from this class's generic superclass. owner
 * only stores the callback.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class HotGoodsTypeToken extends TypeToken<List<RecommendBean>> {

    final HotGoodsCallback owner;

    HotGoodsTypeToken(HotGoodsCallback owner) {
        this.owner = owner;
    }
}
