/*
 * Captures the generic type List<WithDrawRecordBean> so Gson can build that list from a JSON
 * array, and holds its creating callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.WithDrawRecordBean;

import java.util.List;

class WithDrawRecordTypeToken extends TypeToken<List<WithDrawRecordBean>> {

    final WithDrawRecordCallBack callback;

    WithDrawRecordTypeToken(WithDrawRecordCallBack callback) {
        this.callback = callback;
    }
}
