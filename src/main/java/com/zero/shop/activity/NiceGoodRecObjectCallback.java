/*
 * Decodes a recommendation response and copies the first entry's rec object and name into the
 * activity's webUrl and webTitle. The body is a ResultEntity whose content string holds a JSON
 * list of RecommendBean.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class NiceGoodRecObjectCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    NiceGoodRecObjectCallback(NiceGoodDetailActivity niceGoodDetailActivity) {
        this.activity = niceGoodDetailActivity;
    }

    public void onSuccess(Object t) {
        handleRecObjectResponse((String) t);
    }

    public void handleRecObjectResponse(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        try {
            ResultEntity entity = (ResultEntity) gson.fromJson(t, ResultEntity.class);
            List<RecommendBean> recommendList = (List) gson.fromJson(entity.getContent(), new NiceGoodRecObjectTypeToken(this).getType());
            // A null or empty list leaves webUrl and webTitle as they were; any parsing error is
            // printed and also leaves them unchanged.
            if (recommendList != null && recommendList.size() > 0) {
                this.activity.webUrl = ((RecommendBean) recommendList.get(0)).getRecObject();
                this.activity.webTitle = ((RecommendBean) recommendList.get(0)).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
