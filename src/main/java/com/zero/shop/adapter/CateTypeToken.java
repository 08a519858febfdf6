/*
 * Captures the generic type List<CateLeftBean> so Gson can deserialize the category list that
 * CateAdapterCallback reads.
 */
package com.zero.shop.adapter;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.CateLeftBean;

import java.util.List;

class CateTypeToken extends TypeToken<List<CateLeftBean>>
{
    final CateAdapterCallback owner;

    CateTypeToken(CateAdapterCallback cateadaptercallback)
    {
        owner = cateadaptercallback;
    }
}
