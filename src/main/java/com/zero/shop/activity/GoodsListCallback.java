/*
 * Fills the activity's recommendation list from a goods-list reply. onSuccess hands the string to
 * handleGoodsListResponse, which reads a ResultEntity with Gson and parses its content as
 * RecommendBean entries through GoodsListTypeToken. Only a non-empty list replaces
 * activity.recommendList and is pushed to needKnowAdapter.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class GoodsListCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    GoodsListCallback(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 调用handleGoodsListResponse处理商品列表的信息
    @Override
    public void onSuccess(Object result) {
        handleGoodsListResponse((String)result);
    }

    // 解析服务器返回的json数据
    @SuppressLint("ClickableViewAccessibility")
    public void handleGoodsListResponse(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        // Any exception from parsing or from the adapter calls is swallowed, so a bad reply leaves
        // the screen as it was.
        try {
            ResultEntity resultEntity = (ResultEntity)gson.fromJson(json, ResultEntity.class);
            Type type = new GoodsListTypeToken(this).getType();
            List list = (List)gson.fromJson(resultEntity.getContent(), type);
            // A null or empty list keeps the previous recommendList and adapter data.
            if ((list != null) && (list.size() > 0))
            {
                this.activity.recommendList = list;
                this.activity.needKnowAdapter.setRecommends(list);
                this.activity.needKnowAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
    }
}
