/*
 * Handles one page of the goods grid request. It unwraps the response envelope, parses its content
 * into goods, and merges them into the activity's shared goodList, replacing it on page 1 and
 * appending on later pages. It reads and changes the activity's pageNum and hasMore, which the
 * scroll and refresh listeners also change. When built for a refresh, it ends the pull-to-refresh
 * animation.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 自定义的访问网络的回调类
 * 
 */
class NewGoodLoadCallback extends AjaxCallBack {
    /**
     * 绑定的对象
     */
    final NewGoodActivity activity;

    /**
     * 是否刷新
     */
    private final boolean refresh;

    /**
     * 构造方法
     * 
     * @param activity
     *            绑定的对象
     * @param refresh
     *            是否刷新
     */
    NewGoodLoadCallback(NewGoodActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object obj) {
        // The response must be a String; any other object throws ClassCastException here, outside
        // the catch in handleResult.
        String response = (String) obj;
        handleResult(response);
    }

    /**
     * 处理网络返回的结果
     * 
     * @param response
     *            返回的String类型数据
     */
    public void handleResult(String response) {
        super.onSuccess(response);
        // The loading dialog is dismissed only for a load that is neither a refresh nor one the
        // scroll listener started, since the scroll listener sets loading to true.
        if (!refresh && !activity.loading) {
            LoadingDialog.dismiss();
        }
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(response,
                    ResultEntity.class);
            // The envelope's content is itself JSON text, so it is parsed a second time as the
            // goods list.
            List<GoodItemBean> list = gson.fromJson(
                    resultEntity.getContent(),
                    new GoodItemListTypeToken(this).getType());
            if (list != null && list.size() > 0) { // 有数据
                // Page 1 replaces the list rather than appending, so a refresh does not show the
                // same goods twice.
                if (activity.pageNum == 1) {
                    activity.goodList.clear();
                    activity.goodList.addAll(list);
                    if (refresh) {
                        activity.gridView.onRefreshComplete();
                    }
                } else {
                    activity.goodList.addAll(list);
                }
                activity.adapter
                        .setGoods(activity.goodList);
                activity.adapter.notifyDataSetChanged();
            } else { // 没有数据了
                // An empty or null page sets hasMore to false, and the scroll listener then stops
                // requesting until a refresh sets it back to true.
                activity.hasMore = false;
                // For example, an empty first page shows no toast, while an empty page 3 shows "no
                // more products".
                if (activity.pageNum != 1) { // 不是第一次加载
                    ToastUtil.showToast("没有相关产品了");
                }
                if (refresh) {
                    activity.gridView.onRefreshComplete();
                }
            }
        } catch (Exception e) {
            // A parse failure shows a network error, and the next scroll asks for the page again.
            e.printStackTrace();
            ToastUtil.showToast("网络异常");
            // The floor at 1 keeps pageNum from dropping to 0 when the first page fails.
            if (activity.pageNum > 1) {
                activity.pageNum--;
            }
            if (refresh) {
                activity.gridView.onRefreshComplete();
            }
        }
    }

    /**
     * 自定义的访问失败方法
     */
    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
        // The next scroll asks for the failed page again.
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
        // Unlike the success path, failure dismisses the loading dialog in every case.
        LoadingDialog.dismiss();
        if (refresh) {
            activity.gridView.onRefreshComplete();
        }
    }
}
