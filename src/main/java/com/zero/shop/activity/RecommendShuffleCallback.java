/*
 * Fills the guess-you-like adapter on LogisticsActivity from a recommendation response. Beans
 * whose items parse to a null or empty list are dropped. If more than four beans remain, every
 * bean with sort order 0 is kept and random others are added until at least four are chosen.
 * Otherwise all remaining beans are shown in server order. The adapter is notified after each
 * update.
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

class RecommendShuffleCallback extends AjaxCallBack {
    final LogisticsActivity activity;

    RecommendShuffleCallback(LogisticsActivity logisticsactivity) {
        super();
        activity = logisticsactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        super.onSuccess(s);
        Gson gson = new Gson();
        try {
            JsonArray s1 = ((ResultEntity) gson.fromJson(s, ResultEntity.class)).getContent();
            List list = (List) gson.fromJson(s1, (new RecommendBeanListToken(this)).getType());
            List<RecommendBean> list1 = new ArrayList<>();
            List<RecommendBean> list2 = new ArrayList<>();
            if (list != null && list.size() > 0) {
                RecommendBean recommendbean;
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    recommendbean = (RecommendBean) iterator.next();
                    List list4 = (List) gson.fromJson(recommendbean.getItems(), (new RecommendGoodDetailListToken(this)).getType());
                    if (list4 != null && list4.size() > 0) {
                        list1.add(recommendbean);
                    }
                }

            }
            // The threshold is strictly more than four, so exactly four remaining beans go
            // straight to the adapter in server order.
            if (list1 != null && list1.size() > 4) {
                // Take every item with sort order 0 first, then fill up to four with random picks
                int count = 0;
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getSortOrder() == 0) {
                        list2.add((RecommendBean) list1.get(i));
                        // Removing at index i shifts later elements left, so i is decremented to
                        // examine the element that moved into slot i.
                        list1.remove(i);
                        i--;
                        count++;
                    }
                }
                Random random = new Random();
                do {
                    // If four or more beans have sort order 0, all of them are kept and no random
                    // picks happen. Example: six beans with one at sort order 0 give count 1, so
                    // three random picks follow and the result has four beans.
                    if (count >= 4) {

                        break;
                    }
                    int j = random.nextInt(list1.size());
                    list2.add((RecommendBean) list1.get(j));
                    // Removing the picked bean prevents duplicates. Because list1 started with
                    // more than four beans, enough remain for every pick still needed.
                    list1.remove(j);
                    count++;
                } while (true);

                activity.guessLikeAdapter.setRecommends(list2);
                activity.guessLikeAdapter.notifyDataSetChanged();
            } else if (list1 != null) {
                activity.guessLikeAdapter.setRecommends(list1);
                activity.guessLikeAdapter.notifyDataSetChanged();
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }
}
