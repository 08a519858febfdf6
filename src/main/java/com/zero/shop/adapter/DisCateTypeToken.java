/*
 * Captures the generic type List<CateLeftBean> so Gson can deserialize the category list that
 * DisContentCallback reads.
 */
package com.zero.shop.adapter;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.CateLeftBean;

import java.util.List;

class DisCateTypeToken extends TypeToken<List<CateLeftBean>>
{
    final DisContentCallback owner;

    DisCateTypeToken(DisContentCallback discontentcallback)
    {
        owner = discontentcallback;
    }
}
