/*
 * Sets the result screen's share URL from a recommendation response. The ResultEntity is parsed,
 * its content is converted back to text and parsed as RecommendBean items, and the first item's
 * recObject is stored as shareUrl. With no items, shareUrl keeps its old value. Parse errors are
 * printed and otherwise ignored.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ResultRecObjectCallBack extends AjaxCallBack {

    final PinTuanResultActivity activity;

    ResultRecObjectCallBack(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        parseResultRecObject((String) t);
    }

    public void parseResultRecObject(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        try {
            ResultEntity resultData = gson.fromJson(json, ResultEntity.class);
            json = String.valueOf(resultData.getContent());
            List<RecommendBean> listData = gson.fromJson(json,
                    new ResultRecObjectListToken(this).getType());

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
