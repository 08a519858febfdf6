/*
 * Captures List<RedBean> as a Gson target type; it is built by, and holds, a RedListCallback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RedBean;

import java.util.List;

class PinTuanRedBeanTypeToken extends TypeToken<List<RedBean>> {
    final RedListCallback callback;

    PinTuanRedBeanTypeToken(RedListCallback redListCallback) {
        this.callback = redListCallback;
    }
}
