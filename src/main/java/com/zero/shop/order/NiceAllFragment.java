/*
 * Shows a pull-to-refresh grid of goods for one category and loads it page by page. The paging
 * state (categoryId, page, hasMore, loading) and goodsList sit in package-private fields.
 * NiceAllRefreshListener, PageScrollListener, ScrollToTopListener and GoodsCallback all receive
 * this fragment and can reach those fields. loadGoods sends one request for the current page and
 * hands the reply to a GoodsCallback given the isRefresh flag.
 */
package com.zero.shop.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zero.shop.R;
import com.zero.shop.adapter.GoodItemAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;

import java.util.ArrayList;
import java.util.List;

public class NiceAllFragment extends Fragment {

    private Activity activity;

    PullToRefreshGridView goodsGrid;
    GoodItemAdapter adapter;
    ImageView backToTopImage;
    View loadingLayout;

    /**
     * Category used until setCategory replaces it, and the one fetched again on pull-to-refresh.
     */
    String categoryId = "6";
    boolean loading = false;
    int page = 1;
    boolean hasMore = true;
    List<GoodItemBean> goodsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_nice_all_layout, container, false);
        initViews(view);
        return view;
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        goodsGrid = (PullToRefreshGridView) view.findViewById(R.id.all_lv);
        adapter = new GoodItemAdapter(activity);
        backToTopImage = (ImageView) view.findViewById(R.id.back_to_top_iv);
        loadingLayout = view.findViewById(R.id.loading_ll);
        goodsGrid.setOnRefreshListener(new NiceAllRefreshListener(this));
        goodsGrid.setOnScrollListener(new PageScrollListener(this));
        backToTopImage.setOnClickListener(new ScrollToTopListener(this));

        // 加载商品
        loadGoodsIfEmpty();
    }

    /**
     * 加载精品商品
     */
    public void loadGoodsIfEmpty() {
        // Fetches only when nothing is held yet, so a new view over a filled list does not request
        // again. A fetch always starts from page 1.
        if (goodsList.size() == 0) {
            page = 1;
            loadGoods(false, categoryId);
        }
    }

    /**
     * 分类
     */
    public void setCategory(String category) {
        // Goes back to page 1 and allows paging again, because a new category starts its paging
        // over.
        page = 1;
        hasMore = true;
        categoryId = category;
        loadGoods(false, category);
    }


    /**
     * The loading overlay appears only for a non-refresh load while loading is false. This method
     * changes neither loading nor page itself.
     */
    final void loadGoods(boolean isRefresh, String category) {
        if (!isRefresh) {
            if (!loading) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
        // The page number is sent as text, so page 3 becomes "3", together with the fixed
        // arguments "5" and "20".
        ApiClient.getInstance().getItemsSellNums("5", category, page + "", "20", new GoodsCallback(this, isRefresh));
    }

}
