/*
 * Loads the member reward figure. On success it unwraps the envelope, parses the content as a
 * ProfileBean list, and shows the first entry's getThreeReward value in moneyText. An empty list
 * or a parse error leaves the text unchanged.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.ProfileBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 会员福利信息回调
 * 
 */
class ProfileRewardCallback extends AjaxCallBack {
    /**
     * 绑定的对象
     */
    final MyTuzengsunActivity activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            绑定的对象
     */
    ProfileRewardCallback(MyTuzengsunActivity activity) {
        this.activity = activity;
    }

    /**
     * 自定义的显示数据的方法
     */
    @Override
    public void onSuccess(Object obj) {
        String response = (String) obj;
        showReward(response);
    }

    /**
     * 显示数据的方法
     * 
     * @param response
     *            响应的数据
     */
    public void showReward(String response) {
        super.onSuccess(response);
        try {
            Gson gson = new Gson();
            ResultEntity resultEntity = gson.fromJson(response,
                    ResultEntity.class);
            List<ProfileBean> list = gson.fromJson(
                    resultEntity.getContent(),
                    new ProfileListTypeToken(this).getType());
            if (list != null && list.size() > 0) {
                // Only the first bean is used, and any further entries are ignored.
                ProfileBean bean = list.get(0);
                activity.moneyText.setText("¥ "
                        + bean.getThreeReward());
            }
        } catch (Exception e) {
            // A malformed response is only logged, so the screen shows no error.
            e.printStackTrace();
        }
    }

    /**
     * 自定义的访问失败方法
     */
    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        // A failed request produces no toast or screen change.
        super.onFailure(t, strMsg, msg);
    }
}
