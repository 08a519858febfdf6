/*
 * Handles the server's reply for one page of category goods and feeds the result into
 * CateGoodsActivity's fields (pageNumber, goodsList, goodsAdapter, goodsGridView, hasMoreData).
 * The JSON content array becomes a list of beans, and only those with status 1 are kept. Page 1
 * replaces the list and shows the grid, while later pages append. A static counter lets only the
 * most recently created callback apply a success result.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.CateGoodBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CateGoodsCallBack extends AjaxCallBack {
    /**
     * Shared by every instance; each constructor increments it, so the newest callback always
     * holds the highest id.
     */
    private static int latestRequest;

    final CateGoodsActivity activity;
    private final int requestId;

    CateGoodsCallBack(CateGoodsActivity activity) {
        this.activity = activity;
        this.requestId = ++latestRequest;
    }

    @Override
    public void onSuccess(Object t) {
        // Drops replies from superseded requests: with callbacks 3 and 4 created, a late reply to
        // 3 is ignored because latestRequest is 4.
        if (requestId != latestRequest) {
            return;
        }
        this.parseCateGoods((String) t);
    }

    public void parseCateGoods(String t) {
        super.onSuccess(t);
        // Only the first page shows the loading dialog, so only it dismisses one.
        if (activity.pageNumber == 1) {
            LoadingDialog.dismiss();
        }
        Gson gson = new Gson();
        try {
            ResultEntity entity = gson.fromJson(t, ResultEntity.class);
            JsonArray content = entity.getContent();
            List<CateGoodBean> beans = gson.fromJson(content, new CateGoodTypeToken(this).getType());
            List<CateGoodBean> tempList = new ArrayList<CateGoodBean>();
            if (beans != null && beans.size() > 0) {
                for (CateGoodBean bean : beans) {
                    // Beans with any other status are dropped, but the page still counts as
                    // returned data, so hasMoreData stays true even when tempList ends up empty.
                    if (bean.getStatus() == 1){
                        tempList.add(bean);
                    }
                }
                if (activity.pageNumber == 1) {
                    activity.goodsList.clear();
                    activity.goodsList.addAll(tempList);
                } else {
                    activity.goodsList.addAll(tempList);
                }
                activity.goodsAdapter.setCateGoods(activity.goodsList);
                if (activity.pageNumber == 1) {
                    // The adapter is attached only on the first page; later pages reuse it and
                    // just notify.
                    activity.goodsGridView.setAdapter(activity.goodsAdapter);
                    activity.goodsGridView.setVisibility(View.VISIBLE);
                }else{
                    activity.goodsAdapter.notifyDataSetChanged();
                }
            } else {
                // A null or empty page stops further paging; the toast appears only past page 1.
                activity.hasMoreData = false;
                if (activity.pageNumber != 1) {
                    ToastUtil.showToast("没有相关产品了");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("网络异常");
            if (activity.pageNumber == 1) {
                LoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // On page 1 there is nothing to roll back; on later pages the counter is stepped back.
        if (activity.pageNumber == 1) {
            LoadingDialog.dismiss();
        } else {
            // The next scroll asks for the failed page again.
            activity.pageNumber--;
        }
    }
}
