/*
 * Gson list type for goods detail beans, read from this class's generic superclass. owner only
 * holds the creating callback.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class BannerTwoItemsTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {
    final BannerTwoCallback owner;

    BannerTwoItemsTypeToken(BannerTwoCallback owner) {
        this.owner = owner;
    }
}
