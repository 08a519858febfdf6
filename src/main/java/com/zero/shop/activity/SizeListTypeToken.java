/*
 * Gson TypeToken subclass that captures List<SizeBean>, so ColorSizeLoader can parse a colour's
 * SKU JSON array into sizes.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.SizeBean;

import java.util.List;

class SizeListTypeToken extends TypeToken<List<SizeBean>> {
    final ColorSizeLoader colorSizeLoader;

    SizeListTypeToken(ColorSizeLoader loader) {
        this.colorSizeLoader = loader;
    }
}
