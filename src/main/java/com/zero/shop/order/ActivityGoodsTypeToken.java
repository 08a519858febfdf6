/*
 * Subclasses TypeToken to keep the List<RecommendBean> type that Gson needs to parse the
 * activity-goods array.
 */
package com.zero.shop.order;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;

import java.util.List;

/**
 * 函数功能描述:活动推荐列表的反序列化类型
 */
class ActivityGoodsTypeToken extends TypeToken<List<RecommendBean>>{

    final ActivityGoodsCallBack callback;

    ActivityGoodsTypeToken(ActivityGoodsCallBack callback) {
        this.callback = callback;
    }
}
