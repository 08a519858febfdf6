/*
 * Captures the generic type List<CateGoodBean> so Gson can turn a JSON array into that list, and
 * holds the callback that created it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.CateGoodBean;

import java.util.List;

class CateGoodTypeToken extends TypeToken<List<CateGoodBean>> {
    final CateGoodsCallBack callback;

    CateGoodTypeToken(CateGoodsCallBack callback) {
        this.callback = callback;
    }
}
