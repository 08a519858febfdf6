/*
 * Fills the progress screen's recommendation grid. The response is parsed in layers: first the
 * ResultEntity, then its content as RecommendBean items, then each bean's items string, so that
 * only beans with at least one good are kept. Four or fewer kept beans are shown as they are. With
 * more, the adapter gets the beans whose sortOrder is 0, topped up to four with random picks from
 * the rest.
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

class RecommendListCallBack extends AjaxCallBack {

    final PinTuanProgressActivity activity;

    RecommendListCallBack(PinTuanProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        parseRecommendList((String) t);
    }

    public void parseRecommendList(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        try {
            ResultEntity resultData = gson.fromJson(json, ResultEntity.class);
            json = String.valueOf(resultData.getContent());
            List<RecommendBean> listData = gson.fromJson(json,
                    new RecommendBeanListToken2(this).getType());

            List<RecommendBean> topList = new ArrayList<RecommendBean>();
            List<RecommendBean> alllist = new ArrayList<RecommendBean>();
            if (listData != null && listData.size() > 0) {
                for (RecommendBean bean : listData) {
                    List<RecommendGoodDetailBean2> goodsList = gson.fromJson(bean.getItems(), new GoodDetailListToken(this).getType());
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
            // Stepping i back after a remove keeps the loop on the element that shifted into the
            // freed slot. For example, with sortOrder values [0, 0, 3], both zeros are taken.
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
            // Because more than four beans were kept, enough remain for every draw: e.g. 6 beans
            // with one zero leaves 5 to draw the 3 missing from. Each pick is removed, so no bean
            // appears twice. With five or more zero-order beans, all of them are shown.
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
