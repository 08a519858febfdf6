/*
 * Takes the rec object of the first recommendation in the response as the activity's shareUrl. The
 * response is a ResultEntity whose content is a JSON list of RecommendBean.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class PinTuanRecObjectCallback extends AjaxCallBack {
    final PinTuanDetailActiivity activity;

    PinTuanRecObjectCallback(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onSuccess(Object t) {
        handleRecObjectResponse((String) t);
    }

    public void handleRecObjectResponse(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        try {
            ResultEntity entity = (ResultEntity) gson.fromJson(t, ResultEntity.class);
            List<RecommendBean> recomendList = (List) gson.fromJson(entity.getContent(), new PinTuanRecObjectTypeToken(this).getType());
            // A null or empty list leaves shareUrl unchanged; parsing errors are printed and also
            // leave it unchanged.
            if (recomendList != null && recomendList.size() > 0) {
                this.activity.shareUrl = ((RecommendBean) recomendList.get(0)).getRecObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
