/*
 * Supplies product cells for a grid from a list of GoodItemBean, reusing the item_dis_good layout
 * and a ViewHolder3 kept in each cell's tag. Each bind loads the main image through the shared
 * ImageLoader with the App bitmap options, sets the title, shows the market price without
 * decimals, and splits the sale price at the dot. Taps are delegated to GoodItemClickListener32,
 * which reads this adapter's activity field to start the detail screen.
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

public class GoodsGridAdapter extends BaseAdapter {


    Activity activity;
    /**
     * Starts as an empty list; a null set through setGoods makes getCount return 0.
     */
    private List<GoodItemBean> goods = new ArrayList<GoodItemBean>();

    public GoodsGridAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return goods != null ? goods.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is reused as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder3 holder;
        final GoodItemBean bean = (GoodItemBean) getItem(position);

        // A cell is inflated only when no recycled view is given; its image is set to a square of
        // DensityUtil.getItemImageSize per side.
        if (convertView == null) {
            holder = new ViewHolder3();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_dis_good, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.good_image_iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.good_name_tv);
            holder.priceText = (TextView) convertView.findViewById(R.id.good_price_tv);
            holder.marketPriceText = (TextView) convertView.findViewById(R.id.market_price_tv);
            holder.priceAfterText = (TextView) convertView.findViewById(R.id.good_price_after_tv);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.getItemImageSize(activity), DensityUtil.getItemImageSize(activity));
            holder.imageView.setLayoutParams(params);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder3) convertView.getTag();
        }
        if (bean != null) {
            ImageLoader.getInstance().displayImage(bean.getMainImg(), holder.imageView, App.getInstance().getBitmapOptions());
            holder.nameText.setText(bean.getTitle());
            String marketPrice = DecimalUtil.formatOneDecimal(bean.getMarketPrice() + "");
            if(marketPrice.contains(".")){
                // The dot is escaped for split's regex; only the integer part is kept, so "59.5"
                // shows as 市场价¥59.
                String[] marketPriceArray = marketPrice.split("\\.");
                if (marketPriceArray != null && marketPriceArray.length > 0) {
                    String marketPriceBefore = marketPriceArray[0];
                    holder.marketPriceText.setText("市场价¥" + marketPriceBefore);
                }
            } else {
                holder.marketPriceText.setText("市场价¥" + marketPrice);
            }


            String price = DecimalUtil.formatOneDecimal(bean.getSalePrice() + "");
            if (price.contains(".")) {
                // The sale price splits at the dot: "12.5" shows "12" plus ".5", and "12.0" shows
                // "12" with the suffix hidden.
                String[] priceArray = price.split("\\.");
                if (priceArray != null && priceArray.length > 0) {
                    String priceBefore = priceArray[0];
                    String priceAfter = priceArray[1];
                    holder.priceText.setText(priceBefore);
                    if (priceAfter.equals("0")) {
                        holder.priceAfterText.setVisibility(View.GONE);
                    } else {
                        holder.priceAfterText.setVisibility(View.VISIBLE);
                        holder.priceAfterText.setText("." + priceAfter);
                    }
                }
            } else {
                holder.priceText.setText(price);
                // Visibility is set on each path, since recycled cells keep whatever suffix state
                // they last had.
                holder.priceAfterText.setVisibility(View.GONE);
            }
            // A new listener per bind ties a recycled cell to the bean it now shows.
            convertView.setOnClickListener(new GoodItemClickListener32(this, bean));
        }
        return convertView;
    }

    public void setGoods(List<GoodItemBean> goods) {
        // Only the reference is swapped; call notifyDataSetChanged afterwards so the grid redraws.
        this.goods = goods;
    }

    private class ViewHolder3 {
        private ImageView imageView;
        private TextView nameText;
        private TextView priceText;
        private TextView marketPriceText;
        private TextView priceAfterText;
    }

}
