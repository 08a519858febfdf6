/*
 * Handles the server reply to a category request that starts from a recommendation click. The
 * reply is parsed into a list of categories, and the entry whose id matches the requested number
 * is located. The goods screen is then opened with the whole list and that index. The holder only
 * supplies the activity used to start the screen.
 */
package com.zero.shop.home;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.activity.CateGoodsActivity;
import com.zero.shop.bean.CateLeftBean;
import com.zero.shop.bean.ResultEntity;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CateGoodsCallBack extends AjaxCallBack {

    final RecommendHolder holder;
    private final int position;
    private final String cateName;

    CateGoodsCallBack(RecommendHolder recommendHolder, int position, String cateName) {
        this.holder = recommendHolder;
        this.position = position;
        this.cateName = cateName;
    }

    @Override
    public void onSuccess(Object o) {
        String t = (String) o;
        openCateGoods(t);
    }

    public void openCateGoods(String t) {
        super.onSuccess(t);
        try {
            Gson gson = new Gson();
            ResultEntity result = gson.fromJson(t, ResultEntity.class);
            JsonArray data = result.getContent();
            // The content is converted through the CateListToken type, so Gson yields
            // List<CateLeftBean> rather than a list of plain maps.
            List<CateLeftBean> cateLeftBeans = gson.fromJson(data, new CateListToken(this).getType());
            // A null or empty list opens nothing.
            if (cateLeftBeans != null && cateLeftBeans.size() > 0) {
                // k ends as the last index whose CId equals position, or 0 when none matches. For
                // ids [5, 7, 9] and position 7, k is 1.
                int k = 0;
                for (int i = 0; i < cateLeftBeans.size(); i++) {
                    if (cateLeftBeans.get(i).getCId() == position) {
                        k = i;
                    }
                }
                Intent intent = new Intent(holder.activity, CateGoodsActivity.class);
                intent.putExtra("selected_cate_name", cateName);
                intent.putExtra("selected_goods_position", k);
                intent.putExtra("selected_goods_list", (Serializable) cateLeftBeans);
                holder.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
