/*
 * Gson list type for recommendation beans, taken from this class's generic superclass. owner only
 * stores the callback.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class CommonProblemTypeToken extends TypeToken<List<RecommendBean>> {

    final CommonProblemCallback owner;

    CommonProblemTypeToken(CommonProblemCallback owner) {
        this.owner = owner;
    }
}
