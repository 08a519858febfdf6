/*
 * Captures the generic type List<CateLeftBean> so Gson can deserialize the category list that
 * GoodsAdapterCallback reads.
 */
package com.zero.shop.adapter;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.CateLeftBean;

import java.util.List;

class GoodCateTypeToken extends TypeToken<List<CateLeftBean>>
{
    final GoodsAdapterCallback owner;

    GoodCateTypeToken(GoodsAdapterCallback goodsadaptercallback)
    {
        owner = goodsadaptercallback;
    }
}
