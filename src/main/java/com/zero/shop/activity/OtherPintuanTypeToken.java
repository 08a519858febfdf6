/*
 * Gson type token for decoding JSON into a list of OtherPintuanInfroBean.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.OtherPintuanInfroBean;

import java.util.List;

class OtherPintuanTypeToken extends TypeToken<List<OtherPintuanInfroBean>>{

}
