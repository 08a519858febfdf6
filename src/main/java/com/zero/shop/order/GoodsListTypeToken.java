/*
 * Subclasses TypeToken to keep List<GoodItemBean>, the type Gson uses to parse the goods page
 * array.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.GoodItemBean;

import java.util.List;

/**
 * 函数功能描述:商品列表的反序列化类型
 */
class GoodsListTypeToken extends TypeToken<List<GoodItemBean>>{

    final GoodsListCallBack callback;

    GoodsListTypeToken(GoodsListCallBack callback) {
        this.callback = callback;
    }
}
