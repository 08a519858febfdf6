/*
 * Loads the home screen's hot goods into HomeFragment. handleResponse parses the wrapper's content
 * as recommendation beans and keeps only those whose items text parses to a non-empty goods list.
 * From them it rebuilds owner.recommendList and the home bean's grid list, then calls
 * owner.setupAdapter. A parse error or a failed request hides owner.coverView if it is showing. A
 * failed request also shows a network toast.
 */
package com.zero.shop.order;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 获取热销商品数据 Callback
class HotGoodsCallback extends AjaxCallBack {

    final HomeFragment owner;

    HotGoodsCallback(HomeFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

     @SuppressLint("ClickableViewAccessibility")
    public void handleResponse(String responseString) {
        super.onSuccess(responseString);
        Gson gson = new Gson();
        try {
            ResultEntity result = gson.fromJson(responseString, ResultEntity.class);
            List<RecommendBean> hotGoodsList = gson.fromJson(result.getContent(), new HotGoodsTypeToken(this).getType());
            List<RecommendBean> newList = new ArrayList<>();
            if (hotGoodsList != null && hotGoodsList.size() > 0) {
                for (RecommendBean bean : hotGoodsList) {
                    List<RecommendGoodDetailBean> detailBeanList = gson.fromJson(bean.getItems(), new HotItemsTypeToken(this).getType());
                    if (detailBeanList != null && detailBeanList.size() > 0) {
                        newList.add(bean);
                    }
                }
                // recommendList is rebuilt as five null entries followed by the kept beans. For
                // example, two kept beans give a list of seven with the beans at positions 5 and
                // 6.
                owner.recommendList.clear();
                owner.recommendList.add(0, null);
                owner.recommendList.add(1, null);
                owner.recommendList.add(2, null);
                owner.recommendList.add(3, null);
                owner.recommendList.add(4, null);
                owner.recommendList.addAll(newList);
                owner.homeBean.setGridList(newList);

            }
            System.out.println("========== 获取热销商品");
            // Runs even when the parsed list was empty, in which case recommendList and the grid
            // list keep their earlier contents. It is skipped only when an exception is thrown
            // before this line.
            owner.setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
            if(owner.coverView != null && owner.coverView.getVisibility() == View.VISIBLE) {
                owner.coverView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
        if(owner.coverView != null && owner.coverView.getVisibility() == View.VISIBLE) {
            owner.coverView.setVisibility(View.GONE);
        }
    }
}
