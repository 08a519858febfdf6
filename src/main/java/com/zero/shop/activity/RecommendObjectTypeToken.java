/*
 * Gson type token for decoding reply content into a list of RecommendBean.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

class RecommendObjectTypeToken extends TypeToken<List<RecommendBean>>{

}
