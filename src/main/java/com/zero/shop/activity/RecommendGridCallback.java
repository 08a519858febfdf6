/*
 * Parses a recommendation reply on two levels, first the content into RecommendBean entries and
 * then each entry's items string, and hands the chosen entries to the activity's recommendAdapter.
 * Entries whose items parse to null or empty are dropped before any choice is made. Any exception,
 * including one from a single entry's items, is printed and leaves the adapter untouched, since
 * the adapter is only set after the loop.
 */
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
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            Type recommendType = new RecommendGridTypeToken(this).getType();
            List recommends = (List)gson.fromJson(resultEntity.getContent(), recommendType);
            ArrayList withItems = new ArrayList();
            ArrayList picked = new ArrayList();
            List items;
            if ((recommends != null) && (recommends.size() > 0))
            {
                Iterator recommendIterator = recommends.iterator();
                while (recommendIterator.hasNext())
                {
                    RecommendBean recommend = (RecommendBean)recommendIterator.next();
                    Type itemsType = new RecommendItemsTypeToken(this).getType();
                    items = (List)gson.fromJson(recommend.getItems(), itemsType);
                    if ((items != null) && (items.size() > 0)) {
                        withItems.add(recommend);
                    }
                }
            }
            // With four or fewer entries, including none, the else branch passes all of them to
            // the adapter.
            if ((withItems != null) && (withItems.size() > 4))
            {
                // i counts the entries already picked.
                int i = 0;
                for (int j = 0; j < withItems.size(); j++) {
                    // Removing at j and stepping j back keeps the loop from skipping the entry
                    // that slides into slot j.
                    if (((RecommendBean)withItems.get(j)).getSortOrder() == 0)
                    {
                        picked.add(withItems.get(j));
                        withItems.remove(j);
                        j--;
                        i++;
                    }
                }
                // A new Random is made for each reply, so the pick can differ between loads.
                Random random = new Random();
                // k is never read; the loop runs until i reaches 4, removing each drawn entry so
                // none is picked twice. Since more than four entries exist, enough remain for
                // every draw and nextInt never gets zero. Example: 7 entries with two of sort
                // order 0 give those two plus two random ones from the other five; with five or
                // more of sort order 0 no draw runs and all of them are shown.
                for (int k = 0; i < 4; k++)
                {
                    int m = random.nextInt(withItems.size());
                    picked.add(withItems.get(m));
                    withItems.remove(m);
                    i++;
                }
                this.activity.recommendAdapter.setRecommends(picked);
                this.activity.recommendAdapter.notifyDataSetChanged();
            }
            else if (withItems != null)
            {
                this.activity.recommendAdapter.setRecommends(withItems);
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
