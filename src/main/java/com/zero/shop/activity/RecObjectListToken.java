/*
 * Gson type token for a list of RecommendBean, built by RecObjectCallBack to parse the content.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecObjectListToken extends TypeToken<List<RecommendBean>> {
    final RecObjectCallBack callBack;

    RecObjectListToken(RecObjectCallBack callBack) {
        this.callBack = callBack;
    }
}
