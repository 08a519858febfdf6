/*
 * Gson list type for recommendation beans, captured from the generic superclass. owner just stores
 * the callback.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class BannerTwoTypeToken extends TypeToken<List<RecommendBean>> {

    final BannerTwoCallback owner;

    BannerTwoTypeToken(BannerTwoCallback owner) {
        this.owner = owner;
    }
}
