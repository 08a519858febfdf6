/*
 * Reuses GoodItemAdapter's row building unchanged; setData only forwards the list to the inherited
 * setGoods.
 */
package com.zero.shop.adapter;

import android.app.Activity;

import com.zero.shop.bean.GoodItemBean;

import java.util.List;

/**
 * 精品商品列表, shown like the other goods grids.
 */
public class NiceGoodAdapter extends GoodItemAdapter {

    public NiceGoodAdapter(Activity activity) {
        super(activity);
    }

    public void setData(List<GoodItemBean> goods) {
        setGoods(goods);
    }
}
