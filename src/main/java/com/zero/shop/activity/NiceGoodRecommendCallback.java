/*
 * Fills the detail page's activity banner from the first recommendation in the response: it shows
 * the layout, sets its text and image, and stores the entry's link in activityUrl. The response is
 * a ResultEntity whose content string is a JSON list of RecommendBean.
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

class NiceGoodRecommendCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    NiceGoodRecommendCallback(NiceGoodDetailActivity niceGoodDetailActivity) {
        this.activity = niceGoodDetailActivity;
    }

    public void onSuccess(Object t) {
        handleRecommendResponse((String) t);
    }

    public void handleRecommendResponse(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        try {
            ResultEntity entity = (ResultEntity) gson.fromJson(t, ResultEntity.class);
            List<RecommendBean> recommendList = (List) gson.fromJson(entity.getContent(), new NiceGoodRecommendTypeToken(this).getType());
            // An empty list leaves the banner untouched, and every exception raised while parsing
            // or updating the views is swallowed without logging.
            if (recommendList.size() > 0) {
                this.activity.activityLayout.setVisibility(View.VISIBLE);
                this.activity.activityText.setText(((RecommendBean) recommendList.get(0)).getName());
                // The image loads through the shared ImageLoader instance with the app-wide bitmap
                // options, so it can appear after this method returns.
                ImageLoader.getInstance().displayImage(((RecommendBean) recommendList.get(0)).getImage(), this.activity.activityImage, App.getInstance().getBitmapOptions());
                this.activity.activityUrl = ((RecommendBean) recommendList.get(0)).getRecObject();
            }
        } catch (Exception e) {
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
