/*
 * Handles one page of goods for DiscoverFragment3. The refresh flag marks a pull-to-refresh
 * request. A non-empty page replaces goodList when page is 1 and is appended otherwise, then the
 * list goes to the adapter. A null or empty page sets hasMore to false. Both success and failure
 * end the pull-to-refresh animation, and a failure also moves page back.
 */
package com.zero.shop.order;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 函数功能描述:商品列表回调
 */
class GoodsListCallBack extends AjaxCallBack {

    final DiscoverFragment3 fragment;

    private final boolean refresh;

    GoodsListCallBack(DiscoverFragment3 fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object obj) {
        handleGoodsList((String) obj);
    }

    public void handleGoodsList(String obj) {
        super.onSuccess(obj);
        //非下拉刷新隐藏加载
        if (!refresh && !fragment.loading && fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(obj, ResultEntity.class);
            List<GoodItemBean> list = gson.fromJson(resultEntity.getContent(), new GoodsListTypeToken(this).getType());
            if (list != null && list.size() > 0) {
                //下拉刷新商品
                if (fragment.page == 1) {
                    //先把原先的清掉
                    fragment.goodList.clear();
                    fragment.goodList.addAll(list);
                } else {
                    //更多情况
                    fragment.goodList.addAll(list);
                }
                fragment.adapter.setGoods(fragment.goodList);
                // The adapter gets the same goodList reference again and then redraws.
                fragment.adapter.notifyDataSetChanged();
            }
            //没有更多数据
            else {
                // hasMore false stops GridScrollListener from starting further loads until
                // pull-to-refresh resets it. An empty first page stays silent, and later pages
                // toast.
                fragment.hasMore = false;
                if (fragment.page != 1) {
                    ToastUtil.showToast("没有相关产品了");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("网络异常");
        } finally {
            // The finally block ends a pull-to-refresh even when parsing throws.
            if (refresh) {
                fragment.gridView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The next scroll asks for the failed page again.
        if (fragment.page > 1) {
            // For example, if page 3 fails, page goes back to 2. Page 1 is never reduced to 0.
            fragment.page--;
        }
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
        if (refresh) {
            fragment.gridView.onRefreshComplete();
        }
        // On failure the loading view is hidden whatever the refresh and loading flags are.
        fragment.loadingView.setVisibility(View.GONE);
    }
}
