/*
 * Home tab fragment. initViews sets up a transparent title bar, a two-column recycler whose first
 * five positions span both columns, pull-to-refresh, the title-fading scroll listener, the
 * back-to-top button that HomeActivity owns and the income ticker. It then sends five recommend
 * requests. Their callbacks write into the shared homeBean, or recommendList, and setupAdapter
 * binds both to a new HomeRecyclerAdapter and hides the cover view. refresh and pull-to-refresh
 * send the same five requests again.
 */
package com.zero.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.zero.shop.R;
import com.zero.shop.activity.HomeActivity;
import com.zero.shop.activity.SearchActivity;
import com.zero.shop.activity.SearchCategoryActivity;
import com.zero.shop.adapter.HomeRecyclerAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.HomeBean;
import com.zero.shop.bean.InComeBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.main.App;
import com.zero.shop.view.AnimaView;
import com.zero.shop.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 函数功能描述:首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * 变量
     */
    private Activity context;

    /**
     * Same Activity object as context, cast to HomeActivity for its back-to-top API.
     */
    private HomeActivity homeActivity;

    private GridLayoutManager layoutManager;

    /**
     * Replaced with a new adapter on every setupAdapter call.
     */
    private HomeRecyclerAdapter adapter;

    /**
     * 控件
     */
    PullToRefreshRecyclerView refreshView;

    /**
     * Taken from HomeActivity. HomeScrollListener shows it when scrolling starts, and
     * HomeTopClickListener hides it.
     */
    ImageView scrollTopButton;

    /**
     * 遮罩控件
     */
    View coverView;

    /**
     * 推荐商品数据
     */
    List<RecommendBean> recommendList = new ArrayList<RecommendBean>();

    /**
     * 商品实体数据
     */
    HomeBean homeBean = new HomeBean();

    /**
     * 动画滚动公告数据
     */
    private List<InComeBean> incomeList = new ArrayList<InComeBean>();

    /**
     * 函数功能描述:布局控制-LayoutManager
     */
    GridLayoutManager.SpanSizeLookup spanLookup = new HomeSpanSizeLookup(this);

    /**
     * Used only by the hot-goods request. Nothing in this class changes it from 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        context = getActivity();
        // A host that is not a HomeActivity throws ClassCastException here.
        homeActivity = (HomeActivity) getActivity();
        //加载框架页面
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_home_v_1_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * 函数功能描述:初始化控件参数
     */
    private void initViews(View rootView) {
        coverView = rootView.findViewById(R.id.cover_view);
        // The title background starts at alpha 0, fully transparent. HomeScrollListener raises it
        // with the scroll offset.
        View titleBg = rootView.findViewById(R.id.home_fragment_title_rl);
        //设置为透明
        titleBg.getBackground().setAlpha(0);
        /**
         *标题栏
         */
        //左侧分类区域
        View titleCategoryRl = rootView.findViewById(R.id.title_category_ll);
        //右侧分享区域
        View titleShareRl = rootView.findViewById(R.id.title_shoutu_ll);
        //中间搜索框
        View titleViews = rootView.findViewById(R.id.title_middle_rl);
        GradientDrawable background = (GradientDrawable) titleViews.getBackground();
        // 204 of 255 is 80% opaque. The scroll and back-to-top listeners set this same value again
        // when the list is at the top.
        background.setAlpha(204);//设置透明度  范围  0-255  0代表完全透明，255代表完全不透明
        /**
         *点击事件
         */
        titleCategoryRl.setOnClickListener(this);
        titleShareRl.setOnClickListener(this);
        titleViews.setOnClickListener(this);
        /**
         *recyclerView设置
         */
        refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.m_recycle_view);
        // Two spans. With spanLookup, positions 0 to 4 fill a full row and later items sit two to
        // a row.
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(spanLookup);
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        refreshView.setOnRefreshListener(new HomeRefreshListener(this));
        /**
         * 滚动监听回调
         */
        refreshView.getRefreshableView().setOnScrollListener(new HomeScrollListener(this, titleBg, background));
        /**
         * 返回顶部控件 交由HomeActivity管理
         */
        scrollTopButton = homeActivity.getBackToTopView();
        // The listener is registered on the activity, which owns the button and reports clicks
        // back here.
        homeActivity.setBackToTopListener(new HomeTopClickListener(this, titleBg, background));
        /**
         *设置动画滚动公告
         */
        AnimaView animaView = (AnimaView) rootView.findViewById(R.id.anima_view);
        // The ticker gets data only when setIncomeList supplied more than one entry before
        // onCreateView. For example, a single entry leaves the ticker empty.
        if (incomeList != null && incomeList.size() > 1) {
            animaView.setData(incomeList);
        }
        /**
         * 网络
         */
        loadTopBanners();
        // The five requests run independently, and their callbacks may finish in any order.
        loadActivityGoods();
        loadNewGoods();
        loadFeaturedGoods();
        loadHotGoods();
        /**
         * focus焦点
         */
        focusRecyclerView();
    }

    /**
     * 函数功能描述:设置数据
     */
    public void setIncomeList(List<InComeBean> incomeList) {
        // This only replaces the reference. A call after initViews has run does not reach the
        // ticker, and null is accepted because initViews checks for it.
        this.incomeList = incomeList;
    }

    /**
     * 函数功能描述:初始化adapter并隐藏遮罩
     */
    final void setupAdapter() {
        // A new adapter is built around the current homeBean and recommendList references each
        // time this is called.
        adapter = new HomeRecyclerAdapter(context, homeBean);
        adapter.setRecommends(recommendList);
        refreshView.getRefreshableView().setAdapter(adapter);
        // Only the first call after the cover is visible changes anything. Later calls skip this.
        if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
            coverView.setVisibility(View.GONE);
        }
        System.out.println("======== 设置recyclerview adapter");
    }

    /**
     * 函数功能描述:广告切换viewPage数据
     */
    final void loadTopBanners() {
        // The id, page and size are passed as strings. This request and three others ask for page
        // "1" with size "20".
        ApiClient.getInstance().getRecommend("12", "1", "20", new BannerCallBack(this));
    }

    /**
     * 函数功能描述:活动商品推荐
     */
    final void loadActivityGoods() {
        ApiClient.getInstance().getRecommend("175", "1", "20", new ActivityGoodsCallBack(this));
    }

    /**
     * 函数功能描述:首页热销商品
     */
    final void loadHotGoods() {
        // Unlike the other four requests, this one uses the page field and a size of "1000".
        ApiClient.getInstance().getRecommend("11", page + "", "1000", new HotGoodsCallback(this));
    }

    /**
     * 函数功能描述:新品推出
     */
    final void loadNewGoods() {
        ApiClient.getInstance().getRecommend("13", "1", "20", new BannerOneCallback(this));
    }

    /**
     * 函数功能描述:特色产品
     */
    final void loadFeaturedGoods() {
        ApiClient.getInstance().getRecommend("14", "1", "20", new BannerTwoCallback(this));
    }

    /**
     * 函数功能描述:重新加载首页所有接口(同下拉刷新)
     */
    public void refresh() {
        // Same five requests as initViews, in the same order. Nothing here touches the
        // pull-to-refresh indicator.
        loadTopBanners();
        loadActivityGoods();
        loadNewGoods();
        loadFeaturedGoods();
        loadHotGoods();
    }

    /**
     * 函数功能描述:标题栏点击事件
     */
    @Override
    public void onClick(View view) {
        // Views with other ids are ignored. Category opens with a slide from the left, and search
        // with a slide from the right.
        switch (view.getId()) {
            //左侧商品分类
            case R.id.title_category_ll:
                startActivity(new Intent(homeActivity, SearchCategoryActivity.class));
                homeActivity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
                break;
            //右侧收徒分享二维码
            case R.id.title_shoutu_ll:
                showShareQrCode();
                break;
            //搜索
            case R.id.title_middle_rl:
                startActivity(new Intent(homeActivity, SearchActivity.class));
                homeActivity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                break;
        }
    }

    /**
     * 函数功能描述:收徒分享
     */
    private void showShareQrCode() {
        //显示分享二维码对话框
        String imgUrl = "http://api.example/" + "Handler/QRCodeHandler.ashx?" + "act=getQRCode&" + "userId=" + App.currentUserId;
        // The dialog gets the QR image URL, built from App.currentUserId, and a png file name.
        CommonDialog.getInstance(homeActivity, R.layout.dialog_save_two_code_layout, R.style.dialog_untran).setSaveInfo(imgUrl, "小店收徒分享.png").show();
    }

    /**
     * 函数功能描述:focus焦点
     */
    public void focusRecyclerView() {
        // The recycler is made focusable in touch mode before requestFocus, since requestFocus
        // does nothing on a view that cannot take focus.
        refreshView.setFocusable(true);
        refreshView.setFocusableInTouchMode(true);
        refreshView.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page start and end calls must use the same name so that the two calls pair
        // up as one page view.
        MobclickAgent.onPageStart("HomeFragment_v_1");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment_v_1");
    }
}
