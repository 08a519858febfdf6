/*
 * Captures List<ColorBean> as a Gson target type; it holds the activity that creates it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ColorBean;

import java.util.List;

class PinTuanColorTypeToken extends TypeToken<List<ColorBean>> {
    final PinTuanDetailActiivity activity;

    PinTuanColorTypeToken(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }
}
