/*
 * Reads the progress screen's share URL from a recommendation response. The outer ResultEntity is
 * parsed first, its content is turned back into text and parsed again as a list of RecommendBean,
 * and the first entry's recObject becomes shareUrl. An empty list leaves shareUrl unchanged, and
 * any parse error is printed and swallowed.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecObjectCallBack extends AjaxCallBack {

    final PinTuanProgressActivity activity;

    RecObjectCallBack(PinTuanProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        parseRecObject((String) t);
    }

    public void parseRecObject(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        try {
            ResultEntity resultData = gson.fromJson(json, ResultEntity.class);
            json = String.valueOf(resultData.getContent());
            List<RecommendBean> listData = gson.fromJson(json,
                    new RecObjectListToken(this).getType());

            if (listData != null && listData.size() > 0) {
                activity.shareUrl = listData.get(0).getRecObject();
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
