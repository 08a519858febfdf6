/*
 * Captures the generic type List<SizeBean> so Gson can parse a size list into it.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.SizeBean;

import java.util.List;

class SizeListTypeToken2 extends TypeToken<List<SizeBean>> {
    final ColorSkuRunnable section;

    SizeListTypeToken2(ColorSkuRunnable section)
    {
        this.section = section;
    }
}
