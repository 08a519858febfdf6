/*
 * Subclasses TypeToken so getType returns List of RecommendBean with its element type kept, for
 * the content parse.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class TusunRecommendListToken extends TypeToken<List<RecommendBean>> {
    final TusunRecommendCallback owner;

    TusunRecommendListToken(TusunRecommendCallback owner) {
        this.owner = owner;
    }
}
