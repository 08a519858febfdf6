/*
 * Subclasses TypeToken so getType returns List of TudiProfileBean with its element type kept, for
 * the content parse.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.TudiProfileBean;

import java.util.List;

class TusunTudiListToken extends TypeToken<List<TudiProfileBean>> {
    final TusunTudiListCallback owner;

    TusunTudiListToken(TusunTudiListCallback owner) {
        this.owner = owner;
    }
}
