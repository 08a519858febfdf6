/*
 * Builds the order page's recommendation list from a recommendation response. Entries whose items
 * decode to an empty list are dropped first. If four or fewer remain, they go to the adapter in
 * server order. Otherwise every entry with sort order 0 is kept, and random picks fill the list up
 * to four. The chosen list then replaces the adapter's data and the adapter redraws.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.ResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxCallBack;

class OrderRecommendCallback extends AjaxCallBack {
    final OrderDeatailActivity_V_1_1 activity;

    OrderRecommendCallback(OrderDeatailActivity_V_1_1 orderDeatailActivity_V_1_1) {
        this.activity = orderDeatailActivity_V_1_1;
    }

    public void onSuccess(Object t) {
        handleOrderRecommendResponse((String) t);
    }

    public void handleOrderRecommendResponse(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        try {
            ResultEntity entity = (ResultEntity) gson.fromJson(t, ResultEntity.class);
            List<RecommendBean> list = (List) gson.fromJson(entity.getContent(), new OrderRecommendTypeToken(this).getType());
            List<RecommendBean> filterlist = new ArrayList();
            List list2 = new ArrayList();
            if (list != null && list.size() > 0) {
                // Each bean's items string is decoded only to check that it is non-empty; the
                // decoded list is not kept.
                for (RecommendBean bean : list) {
                    List<RecommendGoodDetailBean> list3 = (List) gson.fromJson(bean.getItems(), new RecommendGoodDetailTypeToken2(this).getType());
                    if (list3 != null && list3.size() > 0) {
                        filterlist.add(bean);
                    }
                }
            }
            if (filterlist == null || filterlist.size() <= 4) {
                if (filterlist != null) {
                    this.activity.guessLikeAdapter.setRecommends(filterlist);
                    this.activity.guessLikeAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Items with sort order 0 go first, the rest is filled up to four with random picks
            int sort = 0;
            // Removing at i and stepping i back keeps the element that shifts into slot i from
            // being skipped. Example: sort orders [0,0,3] move both zeros into list2 and leave
            // [3].
            for (int i = 0; i < filterlist.size(); i++) {
                if (((RecommendBean) filterlist.get(i)).getSortOrder() == 0) {
                    list2.add((RecommendBean) filterlist.get(i));
                    filterlist.remove(i);
                    i--;
                    sort++;
                }
            }
            Random random = new Random();
            int recommendCount = 0;
            // Example: seven entries with one sort-order-0 entry yield that entry plus three
            // distinct random ones, since each pick is removed. If five entries have sort order 0,
            // all five are kept and no random pick happens.
            while (sort < 4) {
                int index = random.nextInt(filterlist.size());
                list2.add((RecommendBean) filterlist.get(index));
                filterlist.remove(index);
                sort++;
                recommendCount++;
            }
            this.activity.guessLikeAdapter.setRecommends(list2);
            this.activity.guessLikeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
