/*
 * Handles one page of the zone recommendation request. It parses the envelope's content into
 * recommendation groups, parses each group's item JSON, and keeps only groups that have at least
 * one item. Kept groups replace the activity's recommendList on page 1 and are appended on later
 * pages. If groups arrive but none has items, firstLoad is cleared, and the scroll listener reads
 * that flag to stop paging.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 自定义的访问网络的回调类
 * 
 */
class NewZoneLoadCallback extends AjaxCallBack {
    /**
     * 绑定的对象
     */
    final NewZoneActivity activity;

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
    NewZoneLoadCallback(NewZoneActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object obj) {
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
        // The dialog is dismissed only for a load that is neither a refresh nor one the scroll
        // listener started, since that listener sets loading to true.
        if (!refresh && !activity.loading) {
            LoadingDialog.dismiss();
        }
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(response,
                    ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(
                    resultEntity.getContent(),
                    new RecommendListTypeToken2(this).getType());
            List<RecommendBean> recList = new ArrayList<RecommendBean>();
            if (list != null && list.size() > 0) {
                for (RecommendBean bean : list) {
                    // Each group's items field is nested JSON text; it is parsed here only to test
                    // for emptiness, and the parsed list is then dropped.
                    List<RecommendGoodDetailBean> goodDetailList = gson
                            .fromJson(bean.getItems(),
                                    new RecommendDetailListTypeToken(this)
                                            .getType());
                    if (goodDetailList != null && goodDetailList.size() > 0) {
                        recList.add(bean);
                    }
                }
                // For example, three groups where one has an empty item list leave two groups to
                // merge.
                if (recList != null && recList.size() > 0) { // 有数据
                    if (activity.pageIndex == 1) {
                        activity.recommendList.clear();
                        activity.recommendList.addAll(recList);
                    } else {
                        activity.recommendList.addAll(recList);
                    }
                    activity.adapter.setRecommends(activity.recommendList);
                    activity.adapter.notifyDataSetChanged();
                } else { // 没有数据了
                    // Reached only when groups arrived but none had items; a null or empty group
                    // list skips both branches and leaves firstLoad unchanged.
                    activity.firstLoad = false;
                    if (activity.pageIndex != 1) { // 不是第一次加载
                        ToastUtil.showToast("没有相关产品了");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure leaves pageIndex as the scroll listener advanced it; only onFailure
            // steps it back.
            ToastUtil.showToast("网络异常");
            LoadingDialog.dismiss();
        } finally {
            // Placed in finally so the refresh animation ends after both a successful parse and a
            // failed one.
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
        if (activity.pageIndex > 1) {
            // The floor at 1 keeps pageIndex from dropping to 0 when the first page fails.
            activity.pageIndex--;
        }
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
        LoadingDialog.dismiss();
        if (refresh) {
            activity.gridView.onRefreshComplete();
        }
    }
}
