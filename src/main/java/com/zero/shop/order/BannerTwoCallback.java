/*
 * Fills the home screen's second banner list from the server reply. handleResponse parses the
 * wrapper's content as recommendation beans. It parses each bean's items text as goods details and
 * keeps a bean only when that list has at least one entry. The result is passed to
 * homeFragment.homeBean.setBannerTwoList, and exceptions are printed and swallowed.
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

class BannerTwoCallback extends AjaxCallBack {

    final HomeFragment homeFragment;

    BannerTwoCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * 成功返回Object
     */
    @Override
    public void onSuccess(Object t) {

        // The cast to String happens before handleResponse's try block, so only a String reply is
        // expected here.
        handleResponse((String) t);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void handleResponse(String responseString) {
        super.onSuccess(responseString);
        Gson gson = new Gson();
        try {
            ResultEntity result = gson.fromJson(responseString, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(result.getContent(), new BannerTwoTypeToken(this).getType());
            List<RecommendBean> newList = new ArrayList<>();
            // When the parsed list is null or empty the banner list is left unchanged. A bean
            // whose items text is null parses to null and is skipped, as is one that parses to an
            // empty list.
            if (list != null && list.size() > 0) {
                for (RecommendBean bean : list) {
                    List<RecommendGoodDetailBean> detailBeanList = gson.fromJson(bean.getItems(), new BannerTwoItemsTypeToken(this).getType());
                    if (detailBeanList != null && detailBeanList.size() > 0) {
                        newList.add(bean);
                    }
                }
                homeFragment.homeBean.setBannerTwoList(newList);
            }
            System.out.println("========= 获取banner 2 数据");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 失败，调用
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

}
