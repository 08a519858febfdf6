/*
 * Captures the generic type List<RedBean> for Gson and holds the callback that created it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RedBean;

import java.util.List;

class RedBeanTypeToken extends TypeToken<List<RedBean>> {
    final RedBeanCallBack callback;

    RedBeanTypeToken(RedBeanCallBack callback) {
        this.callback = callback;
    }
}
