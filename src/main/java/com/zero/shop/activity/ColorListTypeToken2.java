/*
 * Captures the generic type List<ColorBean> at runtime so Gson can parse JSON into a color list;
 * the activity field is only stored.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ColorBean;

import java.util.List;

/**
 * 颜色信息列表的解析类型转换类
 * 
 */
class ColorListTypeToken2 extends TypeToken<List<ColorBean>> {
    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    ColorListTypeToken2(NiceGoodDetailActivity activity) {
        this.activity = activity;
    }
}
