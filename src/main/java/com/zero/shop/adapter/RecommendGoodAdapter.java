/*
 * Shows each recommendation as a single good row. The goods JSON in getItems is parsed on every
 * bind, and only the first good is displayed, with an image, a title, a whole-unit market price
 * and a split sale price. Tapping a bound row opens NiceGoodDetailActivity for that good through
 * RecommendClickListener. setRecommends replaces the list without notifying the list view.
 */
package com.zero.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodAdapter extends BaseAdapter {
    /**
     * Package-visible so RecommendClickListener can start the detail activity.
     */
    Activity activity;
    /**
     * Starts empty; a null passed to setRecommends would make getCount throw.
     */
    private List<RecommendBean> recommends = new ArrayList<RecommendBean>();

    public RecommendGoodAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return recommends.size();
    }

    @Override
    public Object getItem(int i) {
        return recommends.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RecommendBean recommend = (RecommendBean) getItem(i);
        Gson gson = new Gson();
        // A new parse runs on each bind; the TypeToken subclass tells Gson the list's element
        // type.
        List<RecommendGoodDetailBean> recommendGoods = gson.fromJson(recommend.getItems(), new RecommendGoodAdapterTypeToken(this).getType());
        // A missing or empty items array leaves recommendGood null, so no good is bound.
        final RecommendGoodDetailBean recommendGood = (recommendGoods != null && !recommendGoods.isEmpty())
                ? recommendGoods.get(0) : null;
        RecommendGoodViewHolder holder;
        // Only a new row is inflated and has its children looked up; a recycled row takes the
        // holder from its tag.
        if (view == null) {
            holder = new RecommendGoodViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_dis_good, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.good_image_iv);
            holder.titleView = (TextView) view.findViewById(R.id.good_name_tv);
            holder.priceView = (TextView) view.findViewById(R.id.good_price_tv);
            holder.marketPriceView = (TextView) view.findViewById(R.id.market_price_tv);
            holder.priceAfterView = (TextView) view.findViewById(R.id.good_price_after_tv);
            FrameLayout.LayoutParams para;
            // The image is sized once to a square of DensityUtil.getGoodImageSize on each side.
            para = new FrameLayout.LayoutParams(DensityUtil.getGoodImageSize(activity),
                    DensityUtil.getGoodImageSize(activity));
            holder.imageView.setLayoutParams(para);
            view.setTag(holder);
        } else {
            holder = (RecommendGoodViewHolder) view.getTag();
        }
        // Without a first good, the row is returned unbound and keeps its recycled content and any
        // earlier listener.
        if (recommendGood != null) {
            ImageLoader.getInstance().displayImage(recommendGood.getMainImg(), holder.imageView,
                    App.getInstance().getBitmapOptions());
            holder.titleView.setText(recommendGood.getTitle());
            String marketPrice = DecimalUtil.formatOneDecimal(recommendGood.getMarketPrice() + "");
            // Only whole units are shown, so a formatted "30.5" becomes "市场价¥30".
            if (marketPrice.contains(".")) {
                String[] prices = marketPrice.split("\\.");
                if (prices != null && prices.length > 0) {
                    String price1 = prices[0];
                    holder.marketPriceView
                            .setText("市场价¥" + price1);
                }
            } else {
                holder.marketPriceView.setText("市场价¥"
                        + marketPrice);
            }
            String price = DecimalUtil.formatOneDecimal(recommendGood.getSalePrice() + "");
            // "7.5" shows "7" with ".5", while "7.0" shows "7" and hides the fraction; visibility
            // is set in both cases because rows are recycled.
            if (price.contains(".")) {
                String[] prices = price.split("\\.");
                if (prices != null && prices.length > 0) {
                    String price1 = prices[0];
                    String price2 = prices[1];
                    holder.priceView.setText(price1);
                    if (price2.equals("0")) {
                        holder.priceAfterView.setVisibility(View.GONE);
                    } else {
                        holder.priceAfterView.setVisibility(View.VISIBLE);
                        holder.priceAfterView.setText("." + price2);
                    }
                }
            } else {
                holder.priceView.setText(price);
                holder.priceAfterView.setVisibility(View.GONE);
            }
            // A listener is made per bind and captures the good this row now shows.
            view.setOnClickListener(new RecommendClickListener(RecommendGoodAdapter.this,recommendGood));
        }
        return view;
    }

    public void setRecommends(List<RecommendBean> recommends) {
        this.recommends = recommends;
    }

    /**
     * Caches the child views so findViewById runs only when a row is inflated.
     */
    private class RecommendGoodViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView priceView;
        private TextView marketPriceView;
        private TextView priceAfterView;
    }
}
