/*
 * Gson type token for decoding a JSON array into a list of ReceiveBean.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ReceiveBean;

import java.util.List;

class PinTuanItemsTypeToken extends TypeToken<List<ReceiveBean>>{

}
