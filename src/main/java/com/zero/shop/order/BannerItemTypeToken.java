/*
 * Subclasses TypeToken to keep List<RecommendGoodDetailBean>, the type Gson uses to parse one
 * banner bean's items string.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendGoodDetailBean;

import java.util.List;

/**
 * 函数功能描述:轮播项商品列表的反序列化类型
 */
class BannerItemTypeToken extends TypeToken<List<RecommendGoodDetailBean>>{

    final BannerCallBack callback;

    BannerItemTypeToken(BannerCallBack callback) {
        this.callback = callback;
    }
}
