/*
 * Builds the home screen banner: one image page and one indicator dot per recommendation, a
 * background auto-scroll task, and the tap handling that opens a recommendation. A scheduler
 * thread runs AutoScrollTask, which posts message 0 to scrollHandler. BannerHandler then moves
 * bannerPager, and BannerPageListener updates currentPage and pointStates. BannerIndicatorAdapter
 * redraws the dots from pointStates. BannerTouchListener and AutoScrollTask share userTouching to
 * skip a tick after a touch. A page tap goes through BannerClickListener to openRecommend, which
 * opens a web page, an external viewer, a goods list or a single goods detail.
 */
package com.zero.shop.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.activity.RecommendGoodsActivity;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.ToastUtil;
import com.zero.shop.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public ViewPager bannerPager;
    public MyGridView indicatorGrid;

    BannerIndicatorAdapter indicatorAdapter;

    /**
     * Holds one entry per page, 1 for the selected page and 0 for the others;
     * BannerIndicatorAdapter reads it to draw the dots.
     */
    int[] pointStates;
    private ScheduledExecutorService scheduler;
    private AutoScrollTask autoScrollTask;
    List<RecommendBean> recommends = new ArrayList<RecommendBean>();
    List<ImageView> pageViews = new ArrayList<ImageView>();
    /**
     * Index of the selected page, written by BannerPageListener and read by BannerHandler to pick
     * the next page.
     */
    int currentPage;
    /**
     * Set by the touch listener and read and cleared by AutoScrollTask on a scheduler thread.
     */
    boolean userTouching = false;
    boolean autoScrolling = false;


    private Activity activity;


    /**
     * recommendBeans must not be null, because initBanner reads its size. The activity is stored
     * before initBanner, which needs it for the image views and dp sizes.
     */
    public BannerViewHolder(View v, Activity act, List<RecommendBean> recommendBeans) {
        super(v);
        this.activity = act;
        this.recommends = recommendBeans;
        initBanner(v);
    }


    private void initBanner(View v) {


        // Each holder creates its own scheduler; it is shut down while the banner is detached from
        // the window and created again when it is attached.
        scheduler = Executors.newScheduledThreadPool(3);

        /**
         * 广告条部分
         */
        bannerPager = (ViewPager) v.findViewById(R.id.advertise_vp);
        indicatorGrid = (MyGridView) v.findViewById(R.id.fra_home_grid);

        // pageViews and pointStates get one entry per recommendation in list order, so the page
        // index, dot index and recommendation index all match; an empty list yields no pages and
        // no dots.
        pointStates = new int[recommends.size()];
        for (int j = 0; j < recommends.size(); j++) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            ImageLoader.getInstance().displayImage(recommends.get(j).getImage(), imageView,
                    App.getInstance().getBitmapOptions());
            pageViews.add(imageView);
            // 默认选中第0个
            if (j == 0) {
                pointStates[0] = 1;
            } else {
                pointStates[j] = 0;
            }
        }


        BannerPagerAdapter pager = new BannerPagerAdapter();
        bannerPager.setAdapter(pager);

        indicatorAdapter = new BannerIndicatorAdapter();
        // 布局
        indicatorGrid.setNumColumns(pageViews.size());
        indicatorGrid.setAdapter(indicatorAdapter);


        // The dot row is 15 dp wide per page and 15 dp high, pinned to the bottom right; with 4
        // pages it is 60 dp by 15 dp.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                DensityUtil.dp2px(activity, pageViews.size() * 15),
                DensityUtil.dp2px(activity, 15.0F));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = DensityUtil.dp2px(activity, 3.0F);
        lp.rightMargin = DensityUtil.dp2px(activity, 15.0F);
        indicatorGrid.setLayoutParams(lp);
        bannerPager.setOnPageChangeListener(new BannerPageListener(this));
        bannerPager.setOnTouchListener(new BannerTouchListener(this));
        // 自动轮播
        if (!autoScrolling && pageViews.size() > 1) {
            autoScrolling = true;
            autoScrollTask = new AutoScrollTask();
            // The first advance comes after 2 s and then every 5 s; the task runs on a pool thread
            // and only posts to scrollHandler.
            scheduler.scheduleAtFixedRate(autoScrollTask, 2000, 5000, TimeUnit.MILLISECONDS);
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // A shut-down executor accepts no new tasks, so a new pool is made and the same
                // task is scheduled again only after a detach has stopped the old one.
                if (scheduler.isShutdown() && autoScrollTask != null) {
                    scheduler = Executors.newScheduledThreadPool(3);
                    scheduler.scheduleAtFixedRate(autoScrollTask, 2000, 5000, TimeUnit.MILLISECONDS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                scheduler.shutdownNow();
            }
        });
    }


    /**
     * Serves the prebuilt ImageViews from pageViews instead of inflating pages, and uses each
     * page's own view as its key object.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        // Lets page click listeners reach the holder
        final BannerViewHolder owner = BannerViewHolder.this;

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // The identity test matches because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // Each instantiation attaches a fresh click listener bound to this position.
            pageViews.get(position)
                    .setOnClickListener(new BannerClickListener(this, position));

            return pageViews.get(position);

        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

    }




    /**
     * Draws one dot per pointStates entry, picking the drawable from the entry's 1 or 0 state.
     */
    class BannerIndicatorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pointStates.length;
        }

        @Override
        public Object getItem(int position) {
            return pointStates[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is made on every call; convertView is not reused.
            ImageView iv = new ImageView(activity);
            if (pointStates[position] == 1) {
                iv.setImageResource(R.drawable.ad_point);
            } else if (pointStates[position] == 0) {
                iv.setImageResource(R.drawable.ad_point1);
            }
            return iv;
        }

    }

    /**
     * 广告条自动轮播任务
     */
    private class AutoScrollTask extends TimerTask {

        @Override
        public void run() {
            // No message is posted when the user touched the banner since the last tick. The flag
            // is then cleared so the following tick runs. Only message 0 is sent, which
            // BannerHandler treats as advancing one page.
            if (!userTouching) {
                scrollHandler.sendEmptyMessage(0);
            }
            userTouching = false;
        }

    }

    /**
     * Field initializers run before the constructor body, so this handler exists before initBanner
     * schedules the task. Created with Handler's no-argument constructor, it delivers to the
     * looper of the thread that builds the holder.
     */
    @SuppressLint("HandlerLeak")
    Handler scrollHandler = new BannerHandler(this);

    /**
     * Chooses the target from recObject and type. A recObject containing "http" opens a web page
     * for type 1 or the system viewer for type 2, and other types do nothing. Any other recObject
     * is treated as goods and routed by how many entries the items JSON holds.
     */
    void openRecommend(RecommendBean recommend) {
        if (recommend.getRecObject().contains("http")) {// 打开推荐的链接
            if (recommend.getType() == 1) {
                Intent intent = new Intent(activity, WebActivity.class);

                intent.putExtra("url", recommend.getRecObject());
                String title = recommend.getName();
                // Names with a pipe use the part before it as the title: "Sale|x" gives "Sale",
                // but "Sale|" splits into one part and sends no title.
                if (title.contains("|")) {
                    String[] titleParts = title.split("\\|");
                    if (titleParts.length > 1) {
                        intent.putExtra("title", titleParts[0]);
                    }
                } else {
                    intent.putExtra("title", title);
                }

                activity.startActivity(intent);

            } else if (recommend.getType() == 2) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(recommend.getRecObject()));
                activity.startActivity(intent);
            }
        } else { // 打开商品

            Gson gson = new Gson();
            List<RecommendGoodDetailBean> goodsIds = new ArrayList<>();
            try {
                // Gson needs the TypeToken subclass to know the list's element type. A parse error
                // is printed and leaves the empty list, which falls to the toast branch. A null or
                // empty items string makes fromJson return null, which the null checks cover.
                goodsIds = gson.fromJson(recommend.getItems(),
                        new RecommendDetailListToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Two or more goods open the list screen with the raw recObject as recids, while
            // exactly one opens its detail by item id.
            if (goodsIds != null && goodsIds.size() > 1) {
                String recommendGoods = recommend.getRecObject();
                Intent intent = new Intent();
                intent.putExtra("recids", recommendGoods);
                String title = recommend.getName();
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("title", title);
                }
                intent.setClass(activity, RecommendGoodsActivity.class);
                activity.startActivity(intent);
            } else if (goodsIds != null && goodsIds.size() == 1) {
                RecommendGoodDetailBean goodDetail = goodsIds.get(0);
                Intent intent = new Intent(activity, NiceGoodDetailActivity.class);
                intent.putExtra("recid", goodDetail.getItemId());
                activity.startActivity(intent);
            } else if (goodsIds == null || goodsIds.size() == 0) {
                ToastUtil.showToast("该商品已下架");
            }
        }

    }


}
