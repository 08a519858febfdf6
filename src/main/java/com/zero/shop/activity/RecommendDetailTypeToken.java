/*
 * Gson type token for decoding a recommendation's items string into a list of
 * RecommendGoodDetailBean2.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean2;

import java.util.List;

class RecommendDetailTypeToken extends TypeToken<List<RecommendGoodDetailBean2>>{

}
