/*
 * Gson type token for a list of OtherPintuanInfroBean. It holds the result screen it was created
 * with.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.OtherPintuanInfroBean;

import java.util.List;

class OtherPintuanListToken extends TypeToken<List<OtherPintuanInfroBean>> {
    final PinTuanResultActivity activity;

    OtherPintuanListToken(PinTuanResultActivity activity) {
        this.activity = activity;
    }
}
