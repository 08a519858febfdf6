/*
 * Fills the horizontal similar-goods strip on the detail screen. It decodes a ResultEntity, then a
 * List<RecommendBean> through GoodDetailSimilarType, and passes up to the first four items to
 * horizontalAdapter. A null or empty list leaves the adapter unchanged, and decode errors are
 * printed.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class GoodDetailSimilarCallback extends AjaxCallBack {

    final GoodDetailActivity outer;

    GoodDetailSimilarCallback(GoodDetailActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.loadSimilar((String)result);
    }

    public void loadSimilar(String result){
        super.onSuccess(result);
        Gson gson = new Gson();
        try
        {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(), new GoodDetailSimilarType(this).getType());
            if (list != null && list.size() > 0)
            {
                // at most the first four items
                outer.recommends = list.subList(0, Math.min(4, list.size()));
                // subList returns a view of the decoded list. For example, 7 items keep indices 0
                // to 3, and 2 items keep both.
                outer.horizontalAdapter.setData(outer.recommends);
                outer.horizontalAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
