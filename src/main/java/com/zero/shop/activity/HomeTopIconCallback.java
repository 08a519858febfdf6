/*
 * Caches four fixed home-screen top-icon slots for LoadActivity from the server's recommendation
 * reply. The content array becomes a list of RecommendBean. Each bean's sortOrder, from 1 to 4,
 * picks a slot with its own preference keys and local file name. The slot's image is fetched
 * through LoadActivity.displayImage, and its name, recObject and type are written to preferences.
 * Beans with any other sortOrder are skipped entirely.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 异步加载首页顶部的图标
class HomeTopIconCallback extends AjaxCallBack {

    final LoadActivity activity;

    HomeTopIconCallback(LoadActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        String json = (String) result;
        this.handleTopIcons(json);
    }

    public void handleTopIcons(String json) {
        // The base callback is told before parsing, so it runs even if the body fails to parse.
        super.onSuccess(json);

        try {
            Gson gson = new Gson();
            ResultEntity entity = (ResultEntity) gson.fromJson(json, ResultEntity.class);
            JsonArray content = entity.getContent();
            Type listType = new HomeTopIconTypeToken(this).getType();
            List list = (List) gson.fromJson(content, listType);
            // A null or empty list changes nothing: no preference is written and no image is
            // fetched.
            if (list != null && list.size() > 0) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    RecommendBean bean = (RecommendBean) iterator.next();
                    // A bean without an image skips the fetch, but its name, recObject and type
                    // are still saved below.
                    if (!TextUtils.isEmpty(bean.getImage())) {
                        String cachedUrl;
                        // Every slot follows the same rule. The image is fetched when its URL
                        // differs from the one saved under that slot's cache key, or when
                        // hasLocalFile reports the slot's file missing. For example, a slot-1 bean
                        // whose URL matches the saved one, with home_top_one.png present, is
                        // skipped; a changed URL or a missing file triggers a fetch.
                        if (bean.getSortOrder() == 1) {
                            cachedUrl = PrefUtil.getStringOrEmpty("home_top_one_cach_url");
                            if (!cachedUrl.equals(bean.getImage())
                                    || !this.activity.hasLocalFile("home_top_one.png")) {
                                // The URL is recorded before displayImage is called, not after the
                                // image has been written.
                                PrefUtil.saveStringValue("home_top_one_cach_url", bean.getImage());
                                // The requested size is 45 by 43 dp, converted to pixels for this
                                // activity's screen density.
                                this.activity.displayImage(bean.getImage(),
                                        "home_top_one.png",
                                        DensityUtil.dp2px(this.activity, 45.0F),
                                        DensityUtil.dp2px(this.activity, 43.0F));
                            }
                        } else if (bean.getSortOrder() == 2) {
                            // Slot 2 repeats the slot-1 logic with its own cache key and
                            // home_top_two.png.
                            cachedUrl = PrefUtil.getStringOrEmpty("home_top_two_cach_url");
                            if (!cachedUrl.equals(bean.getImage())
                                    || !this.activity.hasLocalFile("home_top_two.png")) {
                                PrefUtil.saveStringValue("home_top_two_cach_url", bean.getImage());
                                this.activity.displayImage(bean.getImage(),
                                        "home_top_two.png",
                                        DensityUtil.dp2px(this.activity, 45.0F),
                                        DensityUtil.dp2px(this.activity, 43.0F));
                            }
                        } else if (bean.getSortOrder() == 3) {
                            // Slot 3 uses the same logic with home_top_three.png.
                            cachedUrl = PrefUtil.getStringOrEmpty("home_top_three_cach_url");
                            if (!cachedUrl.equals(bean.getImage())
                                    || !this.activity.hasLocalFile("home_top_three.png")) {
                                PrefUtil.saveStringValue("home_top_three_cach_url", bean.getImage());
                                this.activity.displayImage(bean.getImage(),
                                        "home_top_three.png",
                                        DensityUtil.dp2px(this.activity, 45.0F),
                                        DensityUtil.dp2px(this.activity, 43.0F));
                            }
                        } else if (bean.getSortOrder() == 4) {
                            // Slot 4 uses the same logic with home_top_four.png.
                            cachedUrl = PrefUtil.getStringOrEmpty("home_top_four_cach_url");
                            if (!cachedUrl.equals(bean.getImage())
                                    || !this.activity.hasLocalFile("home_top_four.png")) {
                                PrefUtil.saveStringValue("home_top_four_cach_url", bean.getImage());
                                this.activity.displayImage(bean.getImage(),
                                        "home_top_four.png",
                                        DensityUtil.dp2px(this.activity, 45.0F),
                                        DensityUtil.dp2px(this.activity, 43.0F));
                            }
                        }
                    }

                    // This metadata block runs for every bean, with or without an image. If two
                    // beans share a slot, the later bean's name, recObject and type are the ones
                    // kept.
                    if (bean.getSortOrder() == 1) {
                        PrefUtil.saveStringValue("home_top_one_name", bean.getName());
                        PrefUtil.saveStringValue("home_top_one_rec", bean.getRecObject());
                        PrefUtil.saveInt("home_top_one_type", bean.getType());
                    } else if (bean.getSortOrder() == 2) {
                        PrefUtil.saveStringValue("home_top_two_name", bean.getName());
                        PrefUtil.saveStringValue("home_top_two_rec", bean.getRecObject());
                        PrefUtil.saveInt("home_top_two_type", bean.getType());
                    } else if (bean.getSortOrder() == 3) {
                        PrefUtil.saveStringValue("home_top_three_name", bean.getName());
                        PrefUtil.saveStringValue("home_top_three_rec", bean.getRecObject());
                        PrefUtil.saveInt("home_top_three_type", bean.getType());
                    } else if (bean.getSortOrder() == 4) {
                        PrefUtil.saveStringValue("home_top_four_name", bean.getName());
                        PrefUtil.saveStringValue("home_top_four_rec", bean.getRecObject());
                        PrefUtil.saveInt("home_top_four_type", bean.getType());
                    }
                }

                return;
            }
        } catch (Exception e) {
            // An exception stops the loop part-way; slots handled before it keep what they already
            // saved.
            e.printStackTrace();
        }

    }

    public void onFailure(Throwable error, int errorNo, String message) {
        // A failed request only notifies the base callback, so icons and preferences from earlier
        // runs stay as they are.
        super.onFailure(error, errorNo, message);
    }
}
