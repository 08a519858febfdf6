/*
 * Turns a list of GoodItemBean into product cells, each with an image, a title, a whole-number
 * market price and a sale price split into integer and decimal parts. setGoods supplies the list
 * and getItem reads from it. Rows are recycled through a ViewHolder stored in the view tag, so
 * each bind overwrites every field that can vary. A tap goes to GoodItemClickListener3, which uses
 * this adapter's activity field to open the detail screen.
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

public class GoodAdapter2 extends BaseAdapter {


    Activity activity;
    /**
     * Starts empty; setGoods may set it to null, and getCount then reports 0.
     */
    private List<GoodItemBean> goods = new ArrayList<GoodItemBean>();

    public GoodAdapter2(Activity activity) {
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
        // The position doubles as the id, so an id follows the row slot, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final GoodItemBean bean = (GoodItemBean) getItem(position);

        // A row is inflated only when no recycled view is offered; the image is made square, with
        // width and height both set to DensityUtil.getItemImageSize.
        if (convertView == null) {
            holder = new ViewHolder();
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
            holder = (ViewHolder) convertView.getTag();
        }
        if (bean != null) {
            ImageLoader.getInstance().displayImage(bean.getMainImg(), holder.imageView, App.getInstance().getBitmapOptions());
            holder.nameText.setText(bean.getTitle());
            String marketPrice = DecimalUtil.formatOneDecimal(bean.getMarketPrice() + "");
            if(marketPrice.contains(".")){
                // split takes a regex, hence the escaped dot. Only the integer part is shown, so a
                // formatted "59.5" displays as 市场价¥59.
                String[] marketPriceArray = marketPrice.split("\\.");
                if (marketPriceArray != null && marketPriceArray.length > 0) {
                    String marketPriceBefore = marketPriceArray[0];
                    holder.marketPriceText.setText("市场价¥" + marketPriceBefore);
                }
            } else {
                holder.marketPriceText.setText("市场价¥" + marketPrice);
            }
            

            String price = DecimalUtil.formatOneDecimal(bean.getSalePrice() + "");
            // The sale price is split at the dot: "12.5" shows "12" plus a visible ".5", while
            // "12.0" shows "12" with the suffix hidden.
            if (price.contains(".")) {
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
                // Visibility is set on every branch, because a recycled row may still carry the
                // suffix state of an earlier item.
                holder.priceAfterText.setVisibility(View.GONE);
            }
            // A fresh listener is attached on each bind, so a recycled row opens the item it now
            // shows.
            convertView.setOnClickListener(new GoodItemClickListener3(this, bean));
        }
        return convertView;
    }

    /**
     * Replaces the list reference without refreshing; callers must call notifyDataSetChanged for
     * the visible rows to update.
     */
    public void setGoods(List<GoodItemBean> goods) {
        this.goods = goods;
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView nameText;
        private TextView priceText;
        private TextView marketPriceText;
        private TextView priceAfterText;
    }

}
