/*
 * Shows the share title block on the goods detail screen. The reply is decoded through
 * ResultEntity and GoodDetailRecommendType into RecommendBean items. When at least one item
 * exists, titleLl is shown and the first item's name and rec object fill shareTitle1 and
 * shareTitle2. A transport failure shows a network toast, while decode errors change nothing.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class GoodDetailRecommendCallback extends AjaxCallBack {

    final GoodDetailActivity outer;

    GoodDetailRecommendCallback(GoodDetailActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.loadRecommend((String)result);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void loadRecommend(String result){
        super.onSuccess(result);
        Gson gson = new Gson();
        try
        {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(), new GoodDetailRecommendType(this).getType());
            if (list.size() > 0)
            {
                outer.titleLl.setVisibility(View.VISIBLE);
                // Only index 0 is read; any further items are ignored.
                outer.shareTitle1.setText(list.get(0).getName());
                outer.shareTitle2.setText(list.get(0).getRecObject());
            }
        }
        catch (Exception exception) { }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
