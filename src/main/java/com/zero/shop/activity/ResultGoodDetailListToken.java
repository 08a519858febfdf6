/*
 * Gson type token for a list of RecommendGoodDetailBean2, used by ResultRecommendListCallBack to
 * check whether each recommendation has goods.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean2;

import java.util.List;

class ResultGoodDetailListToken extends TypeToken<List<RecommendGoodDetailBean2>> {
    final ResultRecommendListCallBack callBack;

    ResultGoodDetailListToken(ResultRecommendListCallBack callBack) {
        this.callBack = callBack;
    }
}
