/*
 * Caches a launch picture for LoadActivity from the server's recommendation reply. The body is
 * parsed into a ResultEntity, and its content array becomes a list of RecommendBean through
 * LaunchPicTypeToken. Each bean with an image is compared with the URL saved under
 * launch_pic_cach_url and with the local launchpic.png. It is fetched through displayImage when
 * the URL differs or the file is missing.
 */
package com.zero.shop.activity;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.PrefUtil;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class LaunchPicCallback extends AjaxCallBack {

    final LoadActivity activity;

    LaunchPicCallback(LoadActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        String json = (String) result;
        this.handleLaunchPics(json);
    }

    public void handleLaunchPics(String json) {
        // The base callback is told before parsing starts.
        super.onSuccess(json);

        try {
            Gson gson = new Gson();
            ResultEntity entity = (ResultEntity) gson.fromJson(json, ResultEntity.class);
            JsonArray content = entity.getContent();
            Type listType = new LaunchPicTypeToken(this).getType();
            List list = (List) gson.fromJson(content, listType);
            if (list != null && list.size() > 0) {

                // Every bean writes to the same key and file. With several image beans, each one
                // that differs starts its own fetch, and the last one written decides the stored
                // URL. For example, beans A then B with A cached and its file present: A matches
                // and is skipped, B differs and is fetched, and B's URL is left stored.
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    RecommendBean bean = (RecommendBean) iterator.next();
                    if (!TextUtils.isEmpty(bean.getImage())) {
                        String cachedUrl = PrefUtil.getStringOrEmpty("launch_pic_cach_url");
                        // skip the download when the same picture is already cached
                        if (!bean.getImage().equals(cachedUrl) || !this.activity.hasLocalFile("launchpic.png")) {
                            PrefUtil.saveStringValue("launch_pic_cach_url", bean.getImage());
                            // The image is requested at half the display's width and height in
                            // pixels, for example 540 by 960 on a 1080 by 1920 display.
                            DisplayMetrics metrics = new DisplayMetrics();
                            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            this.activity.displayImage(bean.getImage(),
                                    "launchpic.png",
                                    metrics.widthPixels / 2,
                                    metrics.heightPixels / 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure or a null entity is only logged, and nothing is cached then.
            e.printStackTrace();
        }

    }

    public void onFailure(Throwable error, int errorNo, String message) {
        super.onFailure(error, errorNo, message);
    }
}
