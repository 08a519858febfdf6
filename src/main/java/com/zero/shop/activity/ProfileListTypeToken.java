/*
 * Captures List<ProfileBean> as a runtime type for Gson when parsing member reward data; the
 * callback field is only stored.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ProfileBean;

import java.util.List;

/**
 * 会员福利列表的解析类型转换类
 * 
 */
class ProfileListTypeToken extends TypeToken<List<ProfileBean>> {
    /**
     * 绑定的对象
     */
    final ProfileRewardCallback callback;

    ProfileListTypeToken(ProfileRewardCallback callback) {
        this.callback = callback;
    }
}
