/*
 * Parses the goods response requested by RecruitFragment.loadHotGoods. The body is a ResultEntity
 * whose content holds a JSON list of RecommendBean, and each bean's items field is JSON again.
 * Beans whose items decode to an empty or null list are dropped.
 */
package com.zero.shop.order;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendCallBack3 extends AjaxCallBack {
    final RecruitFragment fragment;

    RecommendCallBack3(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onSuccess(Object obj) {
        parseRecommends((String) obj);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void parseRecommends(String str) {
        super.onSuccess((Object) str);
        Gson gson = new Gson();
        try {
            List arrayList = (List) gson.fromJson(((ResultEntity) gson.fromJson(str, ResultEntity.class)).getContent(), new RecommendListType(this).getType());
            List<RecommendBean> arrayList2 = new ArrayList<RecommendBean>();
            // A null or empty outer list skips the update, so the previous goods stay on screen.
            if (arrayList != null && arrayList.size() > 0) {
                for (RecommendBean recommendBean : (List<RecommendBean>) arrayList) {
                    List list = (List) gson.fromJson(recommendBean.getItems(), new RecommendItemsType(this).getType());
                    if (list != null && list.size() > 0) {
                        arrayList2.add(recommendBean);
                    }
                }
                // The fragment's list is refilled in place, and the adapter gets the filtered list
                // before being told to redraw.
                this.fragment.recommendList.clear();
                this.fragment.recommendList.addAll(arrayList2);
                this.fragment.recommendAdapter.setItems(arrayList2);
                this.fragment.recommendAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // A parse failure, even in one bean's items, is printed and leaves the list untouched.
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable th, int i, String str) {
        super.onFailure(th, i, str);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
