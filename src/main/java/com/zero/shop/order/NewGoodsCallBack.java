/*
 * Parses the raiders reply in two Gson passes: first the ResultEntity, then its content string as
 * a list of RecommendBean. The list replaces the items of RecruitFragment's raidersAdapter, and
 * the adapter is redrawn. A failed request shows a fixed network toast; parse errors are only
 * printed.
 */
package com.zero.shop.order;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Loads the 收徒攻略 list into the raiders adapter.
 */
class NewGoodsCallBack extends AjaxCallBack {
    final RecruitFragment fragment;

    NewGoodsCallBack(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onSuccess(Object obj) {
        parseRaiders((String) obj);
    }

    public void parseRaiders(String str) {
        // Calls the base onSuccess here because onSuccess above routes to this method instead of
        // calling super.
        super.onSuccess(str);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(str, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(),
                    new TypeToken<List<RecommendBean>>(){}.getType());
            // An empty or null list keeps the previous items on screen.
            if (list != null && list.size() > 0) {
                this.fragment.raidersAdapter.setItems(list);
                // notifyDataSetChanged makes the list view re-read the adapter after setItems.
                this.fragment.raidersAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable th, int i, String str) {
        super.onFailure(th, i, str);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
