/*
 * Receives the activity-goods recommendation reply for HomeFragment. It unwraps ResultEntity,
 * parses the content into a RecommendBean list and stores a non-empty list as homeBean's
 * five-list. It only stores data and does not touch the adapter or the recycler.
 */
package com.zero.shop.order;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 函数功能描述:活动商品推荐回调
 */
class ActivityGoodsCallBack extends AjaxCallBack {

    final HomeFragment fragment;

    ActivityGoodsCallBack(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        handleActivityGoods((String) obj);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void handleActivityGoods(String obj) {
        super.onSuccess(obj);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(obj, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(), new ActivityGoodsTypeToken(this).getType());
            // A null or empty list leaves the earlier five-list in place, so a refresh that
            // returns nothing keeps the old items.
            if (list != null && list.size() > 0) {
                //仅仅添加数据
                fragment.homeBean.setFiveList(list);
            }
            System.out.println("====== 获取活动商品推荐数据");
        } catch (Exception e) {
            // Malformed JSON or a null ResultEntity is only printed, and homeBean is not changed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Transport failures do nothing beyond the base class.
        super.onFailure(t, errorNo, strMsg);
    }
}
