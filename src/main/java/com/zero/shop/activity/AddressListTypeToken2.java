/*
 * Subclasses Gson's TypeToken to keep the full List<AddressBean> type, so a JSON array parses into
 * address beans.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.AddressBean;

import java.util.List;

/**
 * 函数功能描述:地址列表的反序列化类型
 */
class AddressListTypeToken2 extends TypeToken<List<AddressBean>> {

    final AddressQueryCallBack callback;

    AddressListTypeToken2(AddressQueryCallBack callback) {
        this.callback = callback;
    }
}
