/*
 * Subclasses TypeToken to keep the List<RecommendBean> type Gson needs for the banner reply's
 * content array.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

/**
 * 函数功能描述:轮播推荐列表的反序列化类型
 */
class BannerTypeToken extends TypeToken<List<RecommendBean>>{

    final BannerCallBack callback;

    BannerTypeToken(BannerCallBack callback) {
        this.callback = callback;
    }
}
