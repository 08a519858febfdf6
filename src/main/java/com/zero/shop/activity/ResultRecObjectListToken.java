/*
 * Gson type token for a list of RecommendBean, built by ResultRecObjectCallBack for its content
 * parse.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class ResultRecObjectListToken extends TypeToken<List<RecommendBean>> {
    final ResultRecObjectCallBack callBack;

    ResultRecObjectListToken(ResultRecObjectCallBack callBack) {
        this.callBack = callBack;
    }
}
