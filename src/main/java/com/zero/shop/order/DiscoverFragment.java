/*
 * Discover tab fragment. onCreateView inflates the layout, and initViews seeds goodsList with a
 * null first entry. It gives the recycler a vertical LinearLayoutManager and a pull-to-refresh
 * listener, finds the cover view and sends two recommend requests, for ids "219" and "221", with
 * page "1" and size "40". loadGoods sends the same request for any id, page and size, handled by
 * RecommendCallBack4. Each callback receives the fragment and works on its fields, so those fields
 * exist before initViews sends the requests.
 */
package com.zero.shop.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.zero.shop.R;
import com.zero.shop.activity.HomeActivity;
import com.zero.shop.adapter.DisContentAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.DisContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 函数功能描述:首页发现
 */
public class DiscoverFragment extends Fragment {

    /**
     * Cast from the host activity in onCreateView. A host that is not a HomeActivity throws
     * ClassCastException.
     */
    HomeActivity homeActivity;

    /**
     * 商品数据
     */
    List<DisContentBean> goodsList = new ArrayList<DisContentBean>();

    /**
     * Not created in this class, so it stays null until another class assigns it.
     */
    DisContentAdapter adapter;

    /**
     * 控件
     */
    PullToRefreshRecyclerView refreshView;

    /**
     * 遮罩控件
     */
    View coverView;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // homeActivity must be set before initViews, which uses it for the layout manager.
        homeActivity = (HomeActivity) getActivity();
        //加载框架页面
        View rootView = LayoutInflater.from(homeActivity).inflate(R.layout.fragment_discover_v_1_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * 函数功能描述:初始化控件参数
     */
    private void initViews(View view) {
        // goodsList is a field that outlives the view. Each onCreateView therefore adds another
        // null at index 0 ahead of any loaded goods.
        goodsList.add(0, null);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.dis_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(homeActivity);
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        //刷新监听
        refreshView.setOnRefreshListener(new HomeRefreshListener2(this));
        /**
         * 遮罩控件
         */
        coverView = view.findViewById(R.id.dis_cover_view);
        /**
         * 网络请求
         */
        loadBanners();
        // The two requests run at the same time, and their replies may come back in either order.
        loadRecommend();
    }

    /**
     * 加载轮播数据
     */
    final void loadBanners() {
        // Arguments are the id, page and page size, all passed as strings.
        ApiClient.getInstance().getRecommend("219", "1", "40", new RecyclerCallback(this));
    }

    /**
     * 加载商品数据
     */
    final void loadRecommend() {
        ApiClient.getInstance().getRecommend("221", "1", "40", new DiscoverRecommendCallBack(this));
    }

    /**
     * 函数功能描述:按推荐位加载商品
     */
    final void loadGoods(String categoryId, int page, int pageSize) {
        // 获取商品列表
        ApiClient.getInstance().getRecommend(categoryId, String.valueOf(page), String.valueOf(pageSize), new RecommendCallBack4(this));
    }
}
