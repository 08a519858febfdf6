/*
 * Gson type token for a list of RecommendBean, used by RecommendListCallBack to parse the response
 * content.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendBeanListToken2 extends TypeToken<List<RecommendBean>> {
    final RecommendListCallBack callBack;

    RecommendBeanListToken2(RecommendListCallBack callBack) {
        this.callBack = callBack;
    }
}
