/*
 * Gson type token for a list of AddressBean. Subclassing keeps the generic element type readable
 * at runtime.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.AddressBean;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressBean>> {

    final AddressListCallback callback;

    AddressListTypeToken(AddressListCallback addressListCallback) {
        callback = addressListCallback;
    }
}
