package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ReceiveBean;

import java.util.List;

/**
 * TypeToken subclass keeping the List<ReceiveBean> element type for Gson.
 */
class GoodDetailPagingType extends TypeToken<List<ReceiveBean>> {

    final GoodDetailPagingCallback outer;

    GoodDetailPagingType(GoodDetailPagingCallback callback)
    {
        outer = callback;
    }
}
