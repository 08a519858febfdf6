package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxCallBack;

// 获取推荐商品的异步网络请求回调对象
class RecommendGridCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    RecommendGridCallback(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleRecommendGridResponse((String)result);
    }

    // 筛选出含有商品的推荐项；超过4项时先取排序为0的项，再随机补足到4项
    public void handleRecommendGridResponse(String result) {
        super.onSuccess(result);
        Gson localGson = new Gson();
        try {
            ResultEntity localResultEntity = localGson.fromJson(result, ResultEntity.class);
            Type localType1 = new RecommendGridTypeToken(this).getType();
            List localList1 = (List)localGson.fromJson(localResultEntity.getContent(), localType1);
            ArrayList localArrayList1 = new ArrayList();
            ArrayList localArrayList2 = new ArrayList();
            List localList2;
            if ((localList1 != null) && (localList1.size() > 0))
            {
                Iterator localIterator = localList1.iterator();
                while (localIterator.hasNext())
                {
                    RecommendBean localRecommendBean = (RecommendBean)localIterator.next();
                    Type localType2 = new RecommendItemsTypeToken(this).getType();
                    // Each entry's items string is parsed again; only entries with at least one
                    // item are kept for the grid.
                    localList2 = (List)localGson.fromJson(localRecommendBean.getItems(), localType2);
                    if ((localList2 != null) && (localList2.size() > 0)) {
                        localArrayList1.add(localRecommendBean);
                    }
                }
            }
            // Up to 4 entries are shown as they are; with more, at most four are picked.
            if ((localArrayList1 != null) && (localArrayList1.size() > 4))
            {
                int i = 0;
                for (int j = 0; j < localArrayList1.size(); j++) {
                    if (((RecommendBean)localArrayList1.get(j)).getSortOrder() == 0)
                    {
                        localArrayList2.add(localArrayList1.get(j));
                        // After removing index j, j is stepped back so the element that moved into
                        // its place is not skipped.
                        localArrayList1.remove(j);
                        j--;
                        i++;
                    }
                }
                Random localRandom = new Random();
                // Random entries fill up to 4 slots; if 4 or more have sort order 0, all of them
                // are kept and the total can exceed 4.
                for (int k = 0; i < 4; k++)
                {
                    // Each picked entry is removed, so no entry appears twice; k is never used.
                    int m = localRandom.nextInt(localArrayList1.size());
                    localArrayList2.add(localArrayList1.get(m));
                    localArrayList1.remove(m);
                    i++;
                }
                this.activity.recommendAdapter.setRecommends(localArrayList2);
                this.activity.recommendAdapter.notifyDataSetChanged();
            }
            else if (localArrayList1 != null)
            {
                this.activity.recommendAdapter.setRecommends(localArrayList1);
                this.activity.recommendAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
    }
}
