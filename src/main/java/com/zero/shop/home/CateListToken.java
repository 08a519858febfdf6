/*
 * Subclasses TypeToken so that Gson can read the full type List<CateLeftBean>, which generic
 * erasure would otherwise hide.
 */
package com.zero.shop.home;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.CateLeftBean;

import java.util.List;

class CateListToken extends TypeToken<List<CateLeftBean>> {

    final CateGoodsCallBack callBack;

    CateListToken(CateGoodsCallBack cateGoodsCallBack) {
        this.callBack = cateGoodsCallBack;
    }
}
