/*
 * Parses a ResultEntity reply for ShoutuExplainActivity and decodes its content array as a list of
 * ProfileBean through ProfileGClearTypeToken before acting on oneLevelText.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.ProfileBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Clears oneLevelText when the response content holds at least one profile entry; otherwise the
 * text stays as it is.
 */
class ProfileGClearCallBack extends AjaxCallBack {

    private final ShoutuExplainActivity activity;

    ProfileGClearCallBack(ShoutuExplainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        applyProfileGClear((String) t);
    }

    public void applyProfileGClear(String obj) {

        super.onSuccess(obj);

        try {

            // A fresh Gson is built per reply; the ResultEntity wrapper is read first and only its
            // content array is decoded further.
            Gson gson = new Gson();
            ResultEntity r = gson.fromJson(obj, ResultEntity.class);
            JsonArray content = r.getContent();

            // The TypeToken subclass keeps the generic List<ProfileBean> type, which a plain
            // List.class would lose to erasure.
            Type type = new ProfileGClearTypeToken().getType();

            List<ProfileBean> profileBeen = gson.fromJson(content, type);
            if (profileBeen != null && profileBeen.size() > 0) {
                activity.oneLevelText.setText("");
            }

        } catch (Exception e) {
            // Parse errors, including a null ResultEntity from an empty body, are only logged and
            // leave the text view untouched.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Transport failures leave the text as it is and show nothing.
        super.onFailure(t, errorNo, strMsg);
    }
}
