/*
 * Shows a reward amount on MyTudiActivity. The reply is parsed through ResultEntity into a
 * ProfileBean list, and the first entry's oneReward is written to moneyTv after a currency sign
 * and a space, so a value of 5 shows as "¥ 5". An empty or null list, a parse error or a failed
 * request leaves the text unchanged.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.ProfileBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class TudiRewardCallback extends AjaxCallBack {
    final MyTudiActivity activity;

    TudiRewardCallback(MyTudiActivity myTudiActivity) {
        activity = myTudiActivity;
    }

    @Override
    public void onSuccess(Object t) {
        handleReward((String) t);
    }

    public void handleReward(String result) {
        super.onSuccess(result);
        try {
            Gson gson = new Gson();
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<ProfileBean> list = gson.fromJson(resultEntity.getContent(), new ProfileListToken(this).getType());
            if (list != null && list.size() > 0) {
                ProfileBean profileBean = list.get(0);
                activity.moneyTv.setText("¥ " + profileBean.getOneReward());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorCode, String strMsg) {
        super.onFailure(t, errorCode, strMsg);
    }
}
