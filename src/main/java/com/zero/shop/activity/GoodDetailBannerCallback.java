/*
 * Loads the activity banner for the goods detail screen. The body is decoded into a ResultEntity
 * whose content is itself JSON text, which is decoded again into a RecommendBean list through
 * GoodDetailBannerType. Only the first element is used: it fills huodongRl, huodongTv and
 * huodongIv, and its rec object goes into huodongUrl. An empty list leaves the banner as it was.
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

class GoodDetailBannerCallback extends AjaxCallBack {

    final GoodDetailActivity outer;

    GoodDetailBannerCallback(GoodDetailActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.loadBanner((String)result);
    }

    public void loadBanner(String result){
        super.onSuccess(result);
        Gson gson = new Gson();
        try
        {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            // The content is a JSON string nested in the outer reply, so it is parsed separately.
            // A TypeToken is used so Gson knows the generic element type.
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(), new GoodDetailBannerType(this).getType());
            if (list.size() > 0)
            {
                outer.huodongRl.setVisibility(View.VISIBLE);
                outer.huodongTv.setText(list.get(0).getName());
                ImageLoader.getInstance().displayImage(list.get(0).getImage(),outer.huodongIv, App.getInstance().getBitmapOptions());
                // huodongUrl is stored on the activity, so the banner target is kept after this
                // callback returns.
                outer.huodongUrl = list.get(0).getRecObject();
            }
        }
        catch (Exception exception) { }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
