/*
 * Gson type token for a list of RecommendBean, used by ResultRecommendListCallBack for the content
 * parse.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class ResultRecommendListToken extends TypeToken<List<RecommendBean>> {
    final ResultRecommendListCallBack callBack;

    ResultRecommendListToken(ResultRecommendListCallBack callBack) {
        this.callBack = callBack;
    }
}
