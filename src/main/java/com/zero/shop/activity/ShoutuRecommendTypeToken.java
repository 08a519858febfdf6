/*
 * Captures the generic type List<RecommendBean> so Gson can decode recommendation arrays.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class ShoutuRecommendTypeToken extends TypeToken<List<RecommendBean>> {
}
