/*
 * Captures the generic type List<ReceiveBean> so Gson can parse ReceiveListCallback's content
 * string into it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ReceiveBean;

import java.util.List;

class ReceiveListTypeToken extends TypeToken<List<ReceiveBean>> {
    final ReceiveListCallback owner;

    ReceiveListTypeToken(ReceiveListCallback owner)
    {
        this.owner = owner;
    }
}
