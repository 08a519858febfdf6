/*
 * Gson TypeToken subclass that captures List<RecommendGoodDetailBean>, so
 * RecommendGoodAdapter.getView can parse each recommendation's goods array.
 */
package com.zero.shop.adapter;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

class RecommendGoodAdapterTypeToken extends TypeToken<List<RecommendGoodDetailBean>> {
    final RecommendGoodAdapter owner;

    RecommendGoodAdapterTypeToken(RecommendGoodAdapter owner) {
        this.owner=owner;
    }
}
