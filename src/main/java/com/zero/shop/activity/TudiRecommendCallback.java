/*
 * Fills the title area of MyTudiActivity from the first recommendation in a server reply. After
 * the two-step Gson parse, only element 0 is used: its name goes to title1, its recObject goes to
 * title2, and the title layout is made visible. An empty list leaves the layout as it was.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class TudiRecommendCallback extends AjaxCallBack {

    final MyTudiActivity activity;

    TudiRecommendCallback(MyTudiActivity activity2) {

        activity = activity2;
    }

    @Override
    public void onSuccess(Object t) {
        parseRecommend((String) t);
    }

    @SuppressLint({ "ClickableViewAccessibility" })
    public void parseRecommend(String result) {
        super.onSuccess(result);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(), new TudiRecommendListToken(this).getType());
            if (list.size() > 0) {
                activity.titleLayout.setVisibility(View.VISIBLE);
                activity.title1.setText(list.get(0).getName());
                activity.title2.setText(list.get(0).getRecObject());
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(Throwable t, int errorCode, String strMsg) {
        super.onFailure(t, errorCode, strMsg);
        // Only a network failure shows a toast. A reply that cannot be parsed leaves the titles
        // unchanged without a message.
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
