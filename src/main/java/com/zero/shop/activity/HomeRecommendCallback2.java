/*
 * Applies the home-screen red-packet recommendation to HomeActivity. The body is parsed into a
 * ResultEntity, and its content array becomes a list of RecommendBean through
 * HomeRecommendTypeToken. A non-empty list loads the first bean's image into activityRedIcon,
 * stores its name and recObject in redTitle and redUrl, and shows the icon. A null or empty list
 * sets redHidden and hides the icon.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.main.App;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 首页红包
class HomeRecommendCallback2 extends AjaxCallBack {

    final HomeActivity activity;

    HomeRecommendCallback2(HomeActivity activity) {
        this.activity = activity;
    }


    public void onSuccess(Object result) {
        String json = (String) result;
        this.showRecommend(json);
    }

    public void showRecommend(String json) {
        // The base callback is told before parsing starts.
        super.onSuccess(json);
        Gson gson = new Gson();

        try {
            ResultEntity entity = (ResultEntity) gson.fromJson(json, ResultEntity.class);
            JsonArray content = entity.getContent();
            // The type token keeps the generic List<RecommendBean> type, which a plain class
            // literal would lose to erasure.
            Type listType = new com.zero.shop.activity.HomeRecommendTypeToken(this).getType();
            List list = (List) gson.fromJson(content, listType);
            if (list != null && list.size() > 0) {
                // Only the first bean is used; later entries do not affect the icon.
                ImageLoader.getInstance().displayImage(((RecommendBean) list.get(0)).getImage(), this.activity.activityRedIcon, App.getInstance().getBitmapOptions());
                this.activity.redTitle = ((RecommendBean) list.get(0)).getName();
                this.activity.redUrl = ((RecommendBean) list.get(0)).getRecObject();
                this.activity.activityRedIcon.setVisibility(View.VISIBLE);
            } else {
                this.activity.redHidden = true;
                this.activity.activityRedIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A body that fails to parse, or a null entity, is only logged and leaves the icon's
            // visibility as it was.
            e.printStackTrace();
        }

    }

    public void onFailure(Throwable error, int errorNo, String message) {
        super.onFailure(error, errorNo, message);
    }
}
