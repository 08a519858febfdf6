/*
 * Shows a recommendation heading in MyTuzengsunActivity. The reply is parsed into a ResultEntity,
 * whose content is parsed again as a list of RecommendBean through TuzengsunRecommendListToken. If
 * the list has entries, titleLayout becomes visible and the first entry's name and rec object fill
 * the two title texts. A network failure shows a toast asking the user to check the connection.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class TuzengsunRecommendCallback extends AjaxCallBack<String> {
    final MyTuzengsunActivity activity;

    TuzengsunRecommendCallback(MyTuzengsunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        showRecommend(t);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showRecommend(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        ResultEntity result;
        try {
            result = gson.fromJson(t, ResultEntity.class);
            Type type = new TuzengsunRecommendListToken(this).getType();
            List<RecommendBean> recommendList = gson.fromJson(
                    result.getContent(), type);
            // A null list throws here. The catch then leaves the heading views as they were.
            if (recommendList.size() > 0) {
                activity.titleLayout.setVisibility(View.VISIBLE);
                activity.title1Text.setText(recommendList.get(0).getName());
                activity.title2Text.setText(recommendList.get(0).getRecObject());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
