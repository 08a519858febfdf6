/*
 * Gson type token for a list of ProfileBean, used by TudiRewardCallback to parse the reply
 * content.
 */
package com.zero.shop.activity;

import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.ProfileBean;

import java.util.List;

class ProfileListToken extends TypeToken<List<ProfileBean>> {

    final TudiRewardCallback callback;

    ProfileListToken(TudiRewardCallback tudiRewardCallback) {
        callback = tudiRewardCallback;
    }
}
