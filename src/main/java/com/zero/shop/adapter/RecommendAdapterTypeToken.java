/*
 * Gson TypeToken subclass that captures List<RecommendGoodDetailBean>, so
 * RecommendAdapter2.getView can parse a recommendation's goods array.
 */
package com.zero.shop.adapter;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendAdapterTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {
    final RecommendAdapter2 owner;

    RecommendAdapterTypeToken(RecommendAdapter2 owner) {
        this.owner=owner;
    }
}
