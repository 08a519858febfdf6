/*
 * Builds the result screen's recommendation grid from a layered response: the ResultEntity, then
 * its content as RecommendBean items, then each item's goods string. Beans without goods are
 * dropped. Up to four remaining beans go straight to the adapter. Beyond that, the adapter gets
 * every bean with sortOrder 0, filled up to four by random choice from the others.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean2;
import com.zero.shop.bean.ResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxCallBack;

class ResultRecommendListCallBack extends AjaxCallBack {

    final PinTuanResultActivity activity;

    ResultRecommendListCallBack(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        parseResultRecommendList((String) t);
    }

    public void parseResultRecommendList(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        try {
            ResultEntity resultData = gson.fromJson(json, ResultEntity.class);
            json = String.valueOf(resultData.getContent());
            List<RecommendBean> listData = gson.fromJson(json,
                    new ResultRecommendListToken(this).getType());

            List<RecommendBean> topList = new ArrayList<RecommendBean>();
            List<RecommendBean> alllist = new ArrayList<RecommendBean>();
            if (listData != null && listData.size() > 0) {
                for (RecommendBean bean : listData) {
                    List<RecommendGoodDetailBean2> goodsList = gson.fromJson(bean.getItems(), new ResultGoodDetailListToken(this).getType());
                    if (goodsList != null && goodsList.size() > 0) {
                        alllist.add(bean);
                    }
                }
            }
            if (alllist == null || alllist.size() <= 4) {   //返回结果小于等于4个，不需要特殊处理
                if (alllist != null) {
                    activity.recommendAdapter.setData(alllist);
                    activity.recommendAdapter.notifyDataSetChanged();
                }
                return;
            }

            int topCount = 0;
            // After a removal, i is decremented so the next bean, which has moved into index i, is
            // still tested. For example, sortOrder [3, 0, 0] takes both zero beans.
            for (int i = 0; i < alllist.size(); i++) {
                if (alllist.get(i).getSortOrder() == 0) {
                    topList.add(alllist.get(i));
                    alllist.remove(i);
                    i--;
                    topCount++;
                }
            }
            Random r = new Random();
            int randCount = 0;
            // More than four beans were kept, so the remaining list always outnumbers the picks
            // still needed: e.g. 5 beans with no zero-order bean draws 4 of the 5. Removing each
            // pick prevents repeats. Five or more zero-order beans are all shown, with no draw.
            while (topCount < 4) {  //少于4个时，随机取一条
                int temp = r.nextInt(alllist.size());
                topList.add(alllist.get(temp));
                alllist.remove(temp);
                topCount++;
                randCount++;
            }

            activity.recommendAdapter.setData(topList);
            activity.recommendAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
