/*
 * Gson TypeToken subclass whose type argument, a List of RecommendGoodDetailBean, is returned by
 * getType(); it stores the RecommendCallBack3 it is given.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

/**
 * Element type of each recommendation's items; used only to check that the list is not empty.
 */
class RecommendItemsType extends TypeToken<List<RecommendGoodDetailBean>> {
    final RecommendCallBack3 callback;

    RecommendItemsType(RecommendCallBack3 callback) {
        this.callback = callback;
    }
}
