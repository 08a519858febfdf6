/*
 * Parses an income list response into InComeBean objects and assigns a non-empty list to
 * LoadActivity.flipperList. The body is read as a ResultEntity, and IncomeListTypeToken is used to
 * convert its content array. A null or empty list leaves the previous flipperList in place. A
 * parse error only prints its stack trace and also leaves flipperList unchanged.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class IncomeListCallback extends AjaxCallBack {
    final LoadActivity activity;

    IncomeListCallback(LoadActivity loadactivity) {
        super();
        activity = loadactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        // Base success handling runs before parsing, so it happens even if parsing fails.
        super.onSuccess(s);
        try {
            Gson gson = new Gson();
            JsonArray content2 = ((ResultEntity) gson.fromJson(s, ResultEntity.class)).getContent();
            List list = (List) gson.fromJson(content2, (new IncomeListTypeToken(this)).getType());
            if (list != null && list.size() > 0) {
                activity.flipperList = list;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
