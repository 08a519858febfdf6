/*
 * Reads a recommendation reply for ShoutuExplainActivity and stores the first RecommendBean's name
 * and recObject in the activity's masterTitle and masterUrl fields. The content array of the
 * ResultEntity wrapper is decoded through ShoutuRecommendBackupTypeToken; an empty or null list
 * leaves both fields unchanged.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ShoutuRecommendBackupCallBack extends AjaxCallBack {

    private final ShoutuExplainActivity activity;

    ShoutuRecommendBackupCallBack(ShoutuExplainActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        applyRecommendBackup((String) t);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void applyRecommendBackup(String obj) {

        super.onSuccess(obj);

        Gson gson = new Gson();

        try {
            ResultEntity result = gson.fromJson(obj, ResultEntity.class);
            JsonArray content = result.getContent();

            Type type = new ShoutuRecommendBackupTypeToken().getType();

            List<RecommendBean> recommendBeanList = gson.fromJson(content, type);
            // The null check covers a reply without content, for which Gson returns null rather
            // than an empty list.
            if (recommendBeanList != null && recommendBeanList.size() > 0) {

                activity.masterTitle = recommendBeanList.get(0).getName();
                activity.masterUrl = recommendBeanList.get(0).getRecObject();

            }
        } catch (Exception e) {
            // Parse errors are only logged; the toast in onFailure is shown for transport errors
            // alone.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
