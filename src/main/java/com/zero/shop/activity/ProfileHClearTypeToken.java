/*
 * Captures the generic type List<ProfileBean> so Gson can decode profile arrays.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ProfileBean;

import java.util.List;

class ProfileHClearTypeToken extends TypeToken<List<ProfileBean>> {
}
