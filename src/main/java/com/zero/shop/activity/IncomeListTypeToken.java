/*
 * Captures the List<InComeBean> generic type so Gson can build the income list in
 * IncomeListCallback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.InComeBean;

import java.util.List;

class IncomeListTypeToken extends TypeToken<List<InComeBean>> {
    final IncomeListCallback callback;

    IncomeListTypeToken(IncomeListCallback callback1) {
        super();
        callback = callback1;
    }
}
