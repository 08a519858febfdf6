/*
 * Subclasses TypeToken so getType returns List of ProfileBean with its element type kept, for
 * Gson's second parse.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ProfileBean;

import java.util.List;

class TusunProfileListToken extends TypeToken<List<ProfileBean>> {
    final TusunProfileCallback owner;

    TusunProfileListToken(TusunProfileCallback owner) {
        this.owner = owner;
    }
}
