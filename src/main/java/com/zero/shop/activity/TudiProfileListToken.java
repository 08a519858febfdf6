package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.TudiProfileBean;

import java.util.List;

/**
 * Gson type token for parsing a JSON array into List<TudiProfileBean>.
 */
class TudiProfileListToken extends TypeToken<List<TudiProfileBean>> {

    final TudiListCallback callback;

    TudiProfileListToken(TudiListCallback tudiListCallback) {
        // Stored only; not used for type resolution.
        callback = tudiListCallback;
    }
}
