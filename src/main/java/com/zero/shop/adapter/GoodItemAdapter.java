/*
 * Backs a list of goods with rows showing an image, a title, a market price, and a sale price
 * split into whole and fractional parts. getView reuses each row's child views through a holder
 * stored as the view tag, sizes the image once when a row is inflated, binds the good, and
 * attaches a GoodItemClickListener that opens the detail screen. setGoods only swaps the list
 * reference and does not call notifyDataSetChanged.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodItemAdapter extends BaseAdapter {
    /**
     * Package-visible so GoodItemClickListener can start the detail activity from it.
     */
    Activity activity;
    /**
     * Starts empty, so getCount is 0 before setGoods is called; a null list passed to setGoods
     * would make getCount throw.
     */
    private List<GoodItemBean> goods = new ArrayList<GoodItemBean>();

    public GoodItemAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        GoodItemBean good = (GoodItemBean) getItem(i);
        GoodItemViewHolder holder;
        // A null view means no recycled row, so the row is inflated, its children are looked up
        // once, and they are kept in a holder stored as the tag.
        if (view == null) {
            holder = new GoodItemViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_dis_good, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.good_image_iv);
            holder.titleView = (TextView) view.findViewById(R.id.good_name_tv);
            holder.priceView = (TextView) view.findViewById(R.id.good_price_tv);

            holder.marketPriceView = (TextView) view.findViewById(R.id.market_price_tv);
            holder.priceAfterView = (TextView) view.findViewById(R.id.good_price_after_tv);
            FrameLayout.LayoutParams para;
            // The image is made a square whose side is DensityUtil.getGoodImageSize; this is done
            // only on inflate because recycled rows keep their layout params.
            para = new FrameLayout.LayoutParams(DensityUtil.getGoodImageSize(activity),
                    DensityUtil.getGoodImageSize(activity));
            holder.imageView.setLayoutParams(para);
            view.setTag(holder);
        } else {
            holder = (GoodItemViewHolder) view.getTag();
        }
        // A row with a null good is returned unbound, so a recycled view keeps its previous
        // content and listener.
        if (good != null) {
            ImageLoader.getInstance().displayImage(good.getMainImg(), holder.imageView,
                    App.getInstance().getBitmapOptions());
            holder.titleView.setText(good.getTitle());
            String marketPrice = DecimalUtil.formatOneDecimal(good.getMarketPrice() + "");
            // The market price shows only whole units: a formatted "12.5" becomes "市场价¥12", and a
            // string without a dot is shown as it is.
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
            String price = DecimalUtil.formatOneDecimal(good.getSalePrice() + "");
            // The sale price is split at the dot: "12.5" shows "12" with ".5" beside it, and
            // "12.0" shows "12" and hides the fraction view. Visibility is set in both branches
            // because rows are recycled.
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

            // A new listener on each bind captures this row's good, so a recycled row opens the
            // good it now shows.
            view.setOnClickListener(new GoodItemClickListener(GoodItemAdapter.this,good));
        }
        return view;
    }

    public void setGoods(List<GoodItemBean> goods) {
        this.goods = goods;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is inflated.
     */
    private class GoodItemViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView priceView;
        private TextView marketPriceView;
        private TextView priceAfterView;
    }
}
