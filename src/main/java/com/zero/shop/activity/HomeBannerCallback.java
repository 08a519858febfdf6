/*
 * Loads the activity banner on the home screen. The reply is decoded through ResultEntity and
 * HomeBannerType into a RecommendBean list. The first element sets activityImage and activityText,
 * stores activityTitle and activityUrl on HomeActivity, and shows activityLayout. A null or empty
 * list instead sets activityHidden and hides the layout.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.main.App;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class HomeBannerCallback extends AjaxCallBack {

    final HomeActivity outer;

    HomeBannerCallback(HomeActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.loadHomeBanner((String)result);
    }
    public void loadHomeBanner(String result){
        super.onSuccess(result);
        Gson gson = new Gson();
        try
        {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<RecommendBean> activity = gson.fromJson(resultEntity.getContent(), new HomeBannerType(this).getType());
            if (activity != null && activity.size() > 0) {
                ImageLoader.getInstance().displayImage(activity.get(0).getImage(), outer.activityImage, App.getInstance().getBitmapOptions());
                outer.activityText.setText(activity.get(0).getName());
                // The title and URL are kept as fields on the activity, so they outlive this
                // reply.
                outer.activityTitle = activity.get(0).getName();
                outer.activityUrl = activity.get(0).getRecObject();
                outer.activityLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                // This callback sets the flag only on this branch and never clears it.
                outer.activityHidden = true;
                outer.activityLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

    }
}
