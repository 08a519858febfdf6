/*
 * Fills the logistics tracking screen from a tracking response. The top-level JSON gives the
 * company (com), the tracking number (nu) and a numeric state, which is mapped to a status label.
 * The same body is then parsed as a LogisticsEntity, and Gson turns its data string into
 * LogisticsBean entries for logisticsAdapter. The tracking views are made visible before any field
 * is read, so they appear even when a later step throws.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.LogisticsBean;
import com.zero.shop.bean.LogisticsEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class LogisticsCallback extends AjaxCallBack {
    final LogisticsActivity activity;

    LogisticsCallback(LogisticsActivity logisticsactivity) {
        super();
        activity = logisticsactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        super.onSuccess(s);
        try {
            Gson gson = new Gson();
            JSONObject jsonobject = new JSONObject(s);
            activity.wuliuLayout.setVisibility(View.VISIBLE);
            activity.wuliuTv.setVisibility(View.VISIBLE);
            activity.companyTv.setText(jsonobject.getString("com"));
            activity.numberTv.setText(jsonobject.getString("nu"));
            // getInt throws for a missing state, which skips both the label and the list. Values 0
            // to 7 each pick a fixed label; any other value leaves stateTv's previous text.
            int i = jsonobject.getInt("state");
            if (i == 0)
                activity.stateTv.setText("\u5728\u9014\u4E2D");
            else if (i == 1)
                activity.stateTv.setText("\u5DF2\u63FD\u6536");
            else if (i == 2)
                activity.stateTv.setText("\u7591\u96BE");
            else if (i == 3)
                activity.stateTv.setText("\u5DF2\u7B7E\u6536");
            else if (i == 4)
                activity.stateTv.setText("\u9000\u7B7E");
            else if (i == 5)
                activity.stateTv.setText("\u540C\u57CE\u6D3E\u9001\u4E2D");
            else if (i == 6)
                activity.stateTv.setText("\u9000\u56DE");
            else if (i == 7)
                activity.stateTv.setText("\u8F6C\u5355");
            // getData returns a JSON string rather than an array, so that string is parsed a
            // second time with LogisticsTypeToken.
            String s1 = ((LogisticsEntity) gson.fromJson(s, LogisticsEntity.class)).getData();
            List list = (List) gson.fromJson(s1, (new LogisticsTypeToken(this)).getType());
            List list1 = new ArrayList();
            LogisticsBean logisticsbean;
            // Each element is copied into a new ArrayList. A null or empty data string makes Gson
            // return null, and the resulting NullPointerException is caught below, leaving the
            // adapter unchanged.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); list1.add(logisticsbean))
                logisticsbean = (LogisticsBean) iterator.next();

            // notifyDataSetChanged must follow setLogistics for the list view to redraw with the
            // new entries.
            activity.logisticsAdapter.setLogistics(list1);
            activity.logisticsAdapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
