/*
 * Builds the home banner list. It parses the ResultEntity content into RecommendBeans, then parses
 * each bean's items string into RecommendGoodDetailBeans. Only beans with at least one item are
 * kept. The filtered list replaces homeBean's view-pager list.
 */
package com.zero.shop.order;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.ResultEntity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 函数功能描述:广告轮播回调
 */
class BannerCallBack extends AjaxCallBack {

    final HomeFragment fragment;

    BannerCallBack(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        handleBannerList((String) obj);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void handleBannerList(String obj) {
        super.onSuccess(obj);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(obj, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(), new BannerTypeToken(this).getType());
            /**
             * 根据实体是否有item数据来判断是否添加到首页的轮播数据源中
             */
            List<RecommendBean> viewPagerlist = new ArrayList<RecommendBean>();
            // A null list throws here and is caught below, leaving the old banners. For example,
            // three beans whose items are "[x]", "[]" and "[y]" keep the first and third.
            for (RecommendBean rb : list) {
                List<RecommendGoodDetailBean> list1 = gson.fromJson(rb.getItems(), new BannerItemTypeToken(this).getType());
                if (list1 != null && list1.size() > 0) {
                    viewPagerlist.add(rb);
                }
            }
            // The filtered list is set even when it is empty, so an all-empty reply clears the
            // banners.
            fragment.homeBean.setViewPagerlist(viewPagerlist);
            System.out.println("======= 获取广告轮播数据");
        } catch (Exception e) {
            // Any parse error, even in one bean's items, drops the whole reply and keeps the
            // previous list.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
