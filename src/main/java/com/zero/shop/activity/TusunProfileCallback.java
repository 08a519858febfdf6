/*
 * Fills MyTusunActivity's money text from a profile reply. Gson parses the reply into a
 * ResultEntity, then parses its content string again as a list of ProfileBean through
 * TusunProfileListToken. The first entry's two-reward value is shown after a yuan sign. An empty
 * list leaves the text as it was, and parse errors are only printed.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.ProfileBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class TusunProfileCallback extends AjaxCallBack<String> {
    final MyTusunActivity activity;

    TusunProfileCallback(MyTusunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        showProfile(t);
    }

    public void showProfile(String t) {
        super.onSuccess(t);
        List<ProfileBean> profileList;
        ResultEntity result;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(t, ResultEntity.class);
            Type type = new TusunProfileListToken(this).getType();
            // The content is JSON text of its own, hence the second parse. Gson returns null for
            // null content, and the size check below handles that.
            profileList = gson.fromJson(result.getContent(), type);
            if (profileList != null && profileList.size() > 0) {
                ProfileBean bean = profileList.get(0);
                activity.moneyText.setText("¥ " + bean.getTwoReward());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
