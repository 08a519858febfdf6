/*
 * Gson list type for goods detail beans, captured from this class's generic superclass. owner only
 * stores the creating callback.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class BannerOneItemsTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {

    final BannerOneCallback owner;

    BannerOneItemsTypeToken(BannerOneCallback owner) {
        this.owner = owner;
    }
}
