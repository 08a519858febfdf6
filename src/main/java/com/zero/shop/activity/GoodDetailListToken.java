/*
 * Gson type token for a list of RecommendGoodDetailBean2, used by RecommendListCallBack to parse
 * each recommendation's items string.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean2;

import java.util.List;

class GoodDetailListToken extends TypeToken<List<RecommendGoodDetailBean2>> {
    final RecommendListCallBack callBack;

    GoodDetailListToken(RecommendListCallBack callBack) {
        this.callBack = callBack;
    }
}
