/*
 * Chooses one recommendation to store on LoadActivity. The response is parsed as a ResultEntity,
 * and its content becomes a RecommendBean list. Each bean's items are parsed only to decide
 * whether the bean stays. One remaining bean is picked at random, or taken directly if it is the
 * only one, and passed to saveRecommend. When no bean remains, saveRecommend is not called.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendPickCallback extends AjaxCallBack {
    final LoadActivity activity;

    RecommendPickCallback(LoadActivity loadactivity) {
        super();
        activity = loadactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        super.onSuccess(s);
        try {
            Gson gson = new Gson();
            JsonArray content2 = ((ResultEntity) gson.fromJson(s, ResultEntity.class)).getContent();
            List list = (List) gson.fromJson(content2, (new RecommendListTypeToken(this)).getType());
            List list1 = new ArrayList();
            if (list != null && list.size() > 0) {
                Iterator iterator = list.iterator();
                // Keep only recommendations that contain at least one item
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    RecommendBean recommendbean = (RecommendBean) iterator.next();
                    // A bean whose items fail to parse throws, which aborts the whole pick rather
                    // than skipping just that bean.
                    List list2 = (List) gson.fromJson(recommendbean.getItems(), (new RecommendGoodDetailTypeToken(this)).getType());
                    if (list2 != null && list2.size() > 0) {
                        list1.add(recommendbean);
                    }
                } while (true);
                if (list1 != null && list1.size() > 0) {
                    RecommendBean recommendbean1 = null;
                    // With three candidates, nextInt(3) returns 0, 1 or 2, and each index is
                    // equally likely. A single candidate is taken at index 0 without using Random.
                    if (list1.size() > 1) {
                        recommendbean1 = (RecommendBean) list1.get((new Random()).nextInt(list1.size()));
                    } else {
                        recommendbean1 = (RecommendBean) list1.get(0);
                    }
                    activity.saveRecommend(recommendbean1);
                }
            }
        } catch (Exception exception) {
            // Any exception means saveRecommend is not called for this response.
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
