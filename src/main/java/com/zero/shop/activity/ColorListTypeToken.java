/*
 * Gson TypeToken subclass that captures List<ColorBean>, so getType() gives the generic type
 * needed to parse a JSON array of colours.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ColorBean;

import java.util.List;

class ColorListTypeToken extends TypeToken<List<ColorBean>> {
    final GoodDetailActivity goodDetailActivity;

    ColorListTypeToken(GoodDetailActivity activity) {
        this.goodDetailActivity = activity;
    }
}
