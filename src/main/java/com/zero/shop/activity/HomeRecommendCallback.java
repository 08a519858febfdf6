/*
 * Picks one recommended product for the home screen card. The reply is decoded through
 * ResultEntity and HomeRecommendListType into RecommendBean groups. Each group's items JSON is
 * decoded with HomeRecommendItemsType, and only groups with at least one item are kept in list1.
 * With two or more kept groups one is chosen at random, otherwise the first is used. The chosen
 * group's first item supplies the prices and the item id stored in outer.pendingCount, which the
 * click listeners later pass on as "recid".
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxCallBack;

class HomeRecommendCallback extends AjaxCallBack {

    final HomeActivity outer;

    HomeRecommendCallback(HomeActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.loadHomeRecommend((String)result);
    }
    public void loadHomeRecommend(String result){
        super.onSuccess(result);
        Gson gson = new Gson();
        try
        {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(), new HomeRecommendListType(this).getType());
            // list1 keeps only groups whose items decode to a non-empty list; groups with null or
            // empty items are dropped.
            List<RecommendBean> list1 = new ArrayList<RecommendBean>();
            if (list != null && list.size() > 0)
            {
                for (RecommendBean recommend : list)
                {
                    List<RecommendGoodDetailBean> goodObjects = (List<RecommendGoodDetailBean>)gson.fromJson(recommend.getItems(), new HomeRecommendItemsType(this).getType());
                    if (goodObjects != null && goodObjects.size() > 0)
                    {
                        list1.add(recommend);
                    }
                }
            }
            if (list1 != null && list1.size() > 1)
            {
                // nextInt(size) returns 0 to size-1. With 3 kept groups, num is 0, 1 or 2, each
                // equally likely.
                int num = new Random().nextInt(list1.size());
                List<RecommendGoodDetailBean> lists = new ArrayList<RecommendGoodDetailBean>();
                // The chosen group's items JSON is decoded a second time, and the result replaces
                // the ArrayList created just above.
                lists = (List<RecommendGoodDetailBean>)gson.fromJson(list1.get(num).getItems(), new HomeRecommendDetailType(this).getType());
                // The card shows the group's image and name, while the price fields and id come
                // from this first product of the group.
                RecommendGoodDetailBean good = lists.get(0);

                ImageLoader.getInstance().displayImage(list1.get(num).getImage(), outer.goodImage, App.getInstance().getHomeOptions());
                outer.goodName.setText(list1.get(num).getName());
                // The sale price is turned into text, then formatted by
                // DecimalUtil.formatTwoDecimals before the currency sign is prepended.
                String price =  DecimalUtil.formatTwoDecimals(good.getSalePrice()+"");
                // HomeDetailClickListener and HomeNiceGoodClickListener read this id when the card
                // is opened.
                outer.pendingCount = good.getItemId();
                outer.goodMoneyText.setText("¥"+price);
                outer.goodSaleNumber.setText("市场价¥"+good.getMarketPrice());
            }
            else
            {
                // Reached when list1 holds at most one group. The group at index 0 fills the card
                // with the same steps as the random branch.
                List<RecommendGoodDetailBean> lists = new ArrayList<RecommendGoodDetailBean>();
                lists = (List<RecommendGoodDetailBean>)gson.fromJson(list1.get(0).getItems(), new HomeRecommendFallbackType(this).getType());
                RecommendGoodDetailBean good = lists.get(0);

                ImageLoader.getInstance().displayImage(list1.get(0).getImage(), outer.goodImage, App.getInstance().getHomeOptions());
                outer.goodName.setText(list1.get(0).getName());
                String price =  DecimalUtil.formatTwoDecimals(good.getSalePrice() + "");
                outer.goodMoneyText.setText("¥"+price);
                outer.pendingCount = good.getItemId();
                outer.goodSaleNumber.setText("市场价¥"+good.getMarketPrice());
            }
        }
        catch (Exception e) {
            // Errors are printed only. Any view fields set before the error keep their new values.
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

    }
}
