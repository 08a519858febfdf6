/*
 * Gson type token for a list of GoodItemBean, used by the collection callback to parse each page's
 * content.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.GoodItemBean;

import java.util.List;

class GoodItemListToken extends TypeToken<List<GoodItemBean>> {

    final CollectionListCallback callback;

    GoodItemListToken(CollectionListCallback collectionListCallback) {
        callback = collectionListCallback;
    }
}
