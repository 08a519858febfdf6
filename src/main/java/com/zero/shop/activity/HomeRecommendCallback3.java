/*
 * Handles a home recommendation response by parsing the body as a ResultEntity and converting its
 * content array into a RecommendBean list. Each bean with sort order 1 to 4 updates one of four
 * home tab slots. For each slot, recObject "2" and recObject "1" select two icon variants, the
 * plain file name and the _n file name. Each variant has its own preference key holding the last
 * URL passed to LoadActivity.displayImage. The bean's name is stored under a per-slot preference
 * key whether or not it has an image. An exception prints its stack trace and skips the rest of
 * the list.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class HomeRecommendCallback3 extends AjaxCallBack {
    final LoadActivity activity;

    HomeRecommendCallback3(LoadActivity loadactivity) {
        super();
        activity = loadactivity;
    }

    /**
     * The body must be a String, and this cast runs before parseResponse's try block.
     */
    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        // Base success handling runs before any parsing, so it happens even when the body later
        // fails to parse.
        super.onSuccess(s);
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body, so the getContent call throws
            // NullPointerException and the catch below handles it.
            JsonArray content2 = ((ResultEntity) gson.fromJson(s, ResultEntity.class)).getContent();
            // HomeRecommendTypeToken2 supplies the generic List<RecommendBean> type so Gson builds
            // RecommendBean elements rather than maps.
            List list = (List) gson.fromJson(content2, (new HomeRecommendTypeToken2(this)).getType());
            // A null or empty list leaves every cached URL, icon file and name untouched.
            if (list != null && list.size() > 0) {
                Iterator iterator = list.iterator();
                // The loop ends only through the return when the iterator is exhausted, or through
                // an exception.
                do {
                    if (!iterator.hasNext())
                        return;
                    RecommendBean recommendbean = (RecommendBean) iterator.next();
                    // Download a home tab icon only when its URL changed or the cached file is missing
                    if (!TextUtils.isEmpty(recommendbean.getImage())) {
                        // Sort orders 1 to 4 map to slots one to four; any other sort order skips
                        // the icon step and also the name step below.
                        if (recommendbean.getSortOrder() == 1) {
                            // getRecObject is dereferenced directly, so a null recObject throws
                            // and stops processing of all later beans.
                            if (recommendbean.getRecObject().equals("2")) {
                                // The image step is skipped only when the stored URL equals the
                                // new one and the file exists. For example, the same URL with
                                // home_one.png missing still calls displayImage again.
                                if (!PrefUtil.getStringOrEmpty("home_one_cach_url").equals(recommendbean.getImage()) || !activity.hasLocalFile("home_one.png")) {
                                    // The URL is stored before displayImage runs, so the next
                                    // response compares against it regardless of what displayImage
                                    // does.
                                    PrefUtil.saveStringValue("home_one_cach_url", recommendbean.getImage());
                                    // Width and height are both 25dp converted to pixels for the
                                    // current screen density.
                                    activity.displayImage(recommendbean.getImage(), "home_one.png", DensityUtil.dp2px(activity, 25F), DensityUtil.dp2px(activity, 25F));
                                }
                            } else if (recommendbean.getRecObject().equals("1") && (!PrefUtil.getStringOrEmpty("home_one_cach_url_n").equals(recommendbean.getImage()) || !activity.hasLocalFile("home_one_n.png"))) {
                                // recObject "1" uses the separate _n key and file, so the two
                                // variants of one slot are cached independently of each other.
                                PrefUtil.saveStringValue("home_one_cach_url_n", recommendbean.getImage());
                                activity.displayImage(recommendbean.getImage(), "home_one_n.png", DensityUtil.dp2px(activity, 25F), DensityUtil.dp2px(activity, 25F));
                            }
                        } else if (recommendbean.getSortOrder() == 2) {
                            // Slots two to four repeat the slot one logic with their own
                            // preference keys and file names.
                            if (recommendbean.getRecObject().equals("2")) {
                                if (!PrefUtil.getStringOrEmpty("home_two_cach_url").equals(recommendbean.getImage()) || !activity.hasLocalFile("home_two.png")) {
                                    PrefUtil.saveStringValue("home_two_cach_url", recommendbean.getImage());
                                    activity.displayImage(recommendbean.getImage(), "home_two.png", DensityUtil.dp2px(activity, 25F), DensityUtil.dp2px(activity, 25F));
                                }
                            } else if (recommendbean.getRecObject().equals("1") && (!PrefUtil.getStringOrEmpty("home_two_cach_url_n").equals(recommendbean.getImage()) || !activity.hasLocalFile("home_two_n.png"))) {
                                PrefUtil.saveStringValue("home_two_cach_url_n", recommendbean.getImage());
                                activity.displayImage(recommendbean.getImage(), "home_two_n.png", DensityUtil.dp2px(activity, 25F), DensityUtil.dp2px(activity, 25F));
                            }
                        } else if (recommendbean.getSortOrder() == 3) {
                            if (recommendbean.getRecObject().equals("2")) {
                                if (!PrefUtil.getStringOrEmpty("home_three_cach_url").equals(recommendbean.getImage()) || !activity.hasLocalFile("home_three.png")) {
                                    PrefUtil.saveStringValue("home_three_cach_url", recommendbean.getImage());
                                    activity.displayImage(recommendbean.getImage(), "home_three.png", DensityUtil.dp2px(activity, 25F), DensityUtil.dp2px(activity, 25F));
                                }
                            } else if (recommendbean.getRecObject().equals("1") && (!PrefUtil.getStringOrEmpty("home_three_cach_url_n").equals(recommendbean.getImage()) || !activity.hasLocalFile("home_three_n.png"))) {
                                PrefUtil.saveStringValue("home_three_cach_url_n", recommendbean.getImage());
                                activity.displayImage(recommendbean.getImage(), "home_three_n.png", DensityUtil.dp2px(activity, 25F), DensityUtil.dp2px(activity, 25F));
                            }
                        } else if (recommendbean.getSortOrder() == 4) {
                            if (recommendbean.getRecObject().equals("2")) {
                                if (!PrefUtil.getStringOrEmpty("home_four_cach_url").equals(recommendbean.getImage()) || !activity.hasLocalFile("home_four.png")) {
                                    PrefUtil.saveStringValue("home_four_cach_url", recommendbean.getImage());
                                    activity.displayImage(recommendbean.getImage(), "home_four.png", DensityUtil.dp2px(activity, 25F), DensityUtil.dp2px(activity, 25F));
                                }
                            } else if (recommendbean.getRecObject().equals("1") && (!PrefUtil.getStringOrEmpty("home_four_cach_url_n").equals(recommendbean.getImage()) || !activity.hasLocalFile("home_four_n.png"))) {
                                PrefUtil.saveStringValue("home_four_cach_url_n", recommendbean.getImage());
                                activity.displayImage(recommendbean.getImage(), "home_four_n.png", DensityUtil.dp2px(activity, 25F), DensityUtil.dp2px(activity, 25F));
                            }
                        }
                    }
                    // Names are saved for sort orders 1 to 4 even when the image is empty, so a
                    // slot's label can change without its icon changing.
                    if (recommendbean.getSortOrder() == 1)
                        PrefUtil.saveStringValue("home_one_name", recommendbean.getName());
                    else if (recommendbean.getSortOrder() == 2)
                        PrefUtil.saveStringValue("home_two_name", recommendbean.getName());
                    else if (recommendbean.getSortOrder() == 3)
                        PrefUtil.saveStringValue("home_three_name", recommendbean.getName());
                    else if (recommendbean.getSortOrder() == 4)
                        PrefUtil.saveStringValue("home_four_name", recommendbean.getName());
                }
                while (true);
            }
        } catch (Exception exception) {
            // Slots handled before the failing bean keep their new values; later beans in the list
            // are not applied.
            exception.printStackTrace();
        }
        return;
    }

    /**
     * Failure only defers to the base class, so cached icons and names stay as they were.
     */
    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
