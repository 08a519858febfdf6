/*
 * Gson TypeToken subclass carrying List<ComentBean> for the comment decode. The outer field only
 * keeps its creating callback.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ComentBean;

import java.util.List;

class GoodDetailCommentType extends TypeToken<List<ComentBean>> {

    final GoodDetailCommentCallback outer;

    GoodDetailCommentType(GoodDetailCommentCallback callback)
    {
        outer = callback;
    }
}
