/*
 * Loads pages of collected goods into the collection grid. The activity's pageNo, hasMore and
 * goodsList are shared with the scroll and refresh listeners, which set pageNo before each
 * request. This callback replaces or appends the list, and turns hasMore off when a later page
 * comes back empty. It steps pageNo back when a page fails, so the next scroll asks for that page
 * again.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CollectionListCallback extends AjaxCallBack {
    final MyCollectionActivity activity;
    /**
     * True only when pull-to-refresh started the request; only then is the grid's refresh
     * indicator completed.
     */
    private final boolean refresh;

    CollectionListCallback(MyCollectionActivity collectionActivity, boolean flag) {
        activity = collectionActivity;
        refresh = flag;
    }

    @Override
    public void onSuccess(Object t) {
        handleCollectionResult((String) t);
    }

    public void handleCollectionResult(String result) {
        super.onSuccess(result);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<GoodItemBean> list = gson.fromJson(resultEntity.getContent(), new GoodItemListToken(this).getType());
            if (list != null && list.size() > 0) {
                if (activity.pageNo == 1) {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.collectionGridView.setVisibility(View.VISIBLE);
                    activity.goodsList.clear();
                    activity.goodsList.addAll(list);
                    // The refresh listener sets pageNo to 1 before loading, so a refreshed reply
                    // always lands in this branch.
                    if (refresh) {
                        activity.collectionGridView.onRefreshComplete();
                    }
                } else {
                    activity.goodsList.addAll(list);
                }
                // The adapter is handed the activity's own accumulated list before each redraw.
                activity.collectionAdapter.setGoods(activity.goodsList);
                activity.collectionAdapter.notifyDataSetChanged();

            } else if (activity.pageNo == 1) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.collectionGridView.setVisibility(View.GONE);
            } else {
                // An empty later page ends paging: with hasMore false, the scroll listener stops
                // requesting. For example, after pages 1 and 2 are full, an empty page 3 shows
                // this toast.
                activity.hasMore = false;
                ToastUtil.showToast("没有更多的收藏了");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The next scroll asks for the page that could not be read again.
            if (activity.pageNo > 1) {
                activity.pageNo--;
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorCode, String strMsg) {
        super.onFailure(t, errorCode, strMsg);
        // The next scroll asks for the failed page again.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
        if (refresh) {
            activity.collectionGridView.onRefreshComplete();
        }
        ToastUtil.showToast("网络请求失败");
    }
}
