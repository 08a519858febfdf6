/*
 * Loads the group-buy page's recommendation list into needKnowAdapter and keeps the same list on
 * the activity as recommendList2. The response is a ResultEntity whose content is a JSON list of
 * RecommendBean.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class PinTuanRecommendCallback extends AjaxCallBack {
    final PinTuanDetailActiivity activity;

    PinTuanRecommendCallback(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onSuccess(Object t) {
        handleRecommendResponse((String) t);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void handleRecommendResponse(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        try {
            ResultEntity entity = (ResultEntity) gson.fromJson(t, ResultEntity.class);
            List<RecommendBean> recommendList = (List) gson.fromJson(entity.getContent(), new PinTuanRecommendTypeToken(this).getType());
            // A null or empty list keeps the adapter's previous data, and any exception is
            // swallowed without logging, which also leaves the data unchanged.
            if (recommendList != null && recommendList.size() > 0) {
                this.activity.recommendList2 = recommendList;
                this.activity.needKnowAdapter.setRecommends(recommendList);
                this.activity.needKnowAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
