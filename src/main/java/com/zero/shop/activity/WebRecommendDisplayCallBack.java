/*
 * Fills WebActivity's title area from a recommendation reply. The content array of a ResultEntity
 * is decoded as RecommendBean items, and when at least one exists the title layout is shown with
 * the first item's name and recObject. Network failures show a connection toast.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class WebRecommendDisplayCallBack extends AjaxCallBack {

    private final WebActivity activity;

    WebRecommendDisplayCallBack(WebActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        showWebRecommend((String) t);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showWebRecommend(String obj) {

        super.onSuccess(obj);

        Gson gson = new Gson();

        try {
            // No code field is checked; any body whose content decodes to a non-empty list is
            // displayed.
            ResultEntity result = gson.fromJson(obj, ResultEntity.class);
            JsonArray content = result.getContent();

            Type type = new WebRecommendDisplayTypeToken().getType();

            List<RecommendBean> recommendBeanList = gson.fromJson(content, type);
            // A null list from missing content throws here, and the empty catch block leaves the
            // title layout as it was.
            if (recommendBeanList.size() > 0) {
                activity.titleLayout.setVisibility(View.VISIBLE);
                activity.firstTitle.setText(recommendBeanList.get(0).getName());
                // Only the first item is used; later entries are ignored.
                activity.secondTitle.setText(recommendBeanList.get(0).getRecObject());
            }

        } catch (Exception e) {
            // nothing to do
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
