/*
 * Captures List<SizeBean> as the Gson target type for a color's size list; it holds the runnable
 * that creates it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.SizeBean;

import java.util.List;

class PinTuanSizeTypeToken extends TypeToken<List<SizeBean>> {
    final PinTuanColorSelectRunnable parent;

    PinTuanSizeTypeToken(PinTuanColorSelectRunnable pinTuanColorSelectRunnable) {
        this.parent = pinTuanColorSelectRunnable;
    }
}
