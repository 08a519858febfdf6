/*
 * Parses a ResultEntity reply for ShoutuExplainActivity, decodes its content as a list of
 * ProfileBean and empties twoLevelText when the list has at least one entry; an empty, null or
 * unparsable list leaves the text unchanged.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.ProfileBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ProfileHClearCallBack extends AjaxCallBack {

    private final ShoutuExplainActivity activity;

    ProfileHClearCallBack(ShoutuExplainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        applyProfileHClear((String) t);
    }

    public void applyProfileHClear(String obj) {

        super.onSuccess(obj);

        try {

            Gson gson = new Gson();
            ResultEntity r = gson.fromJson(obj, ResultEntity.class);
            JsonArray content = r.getContent();

            // ProfileHClearTypeToken keeps the generic List<ProfileBean> type that erasure would
            // otherwise remove.
            Type type = new ProfileHClearTypeToken().getType();

            List<ProfileBean> profileBeen = gson.fromJson(content, type);
            if (profileBeen != null && profileBeen.size() > 0) {
                activity.twoLevelText.setText("");
            }

        } catch (Exception e) {
            // Errors are only logged, and onFailure adds no message, so failures do not reach the
            // user.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
