/*
 * Shows recommendation groups as good rows and opens a recommendation according to its type. Each
 * RecommendBean carries a JSON array of goods in getItems. getView parses that array on every call
 * and displays only the first good, using the same price layout as the other good adapters, and
 * tapping the row opens that good's detail screen. openRecommend decides where a recommendation
 * leads: web links open in the app or in the system handler, and otherwise the parsed goods choose
 * between a list screen and a single detail screen.
 */
package com.zero.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.zero.shop.activity.GoodDetailActivity;
import com.zero.shop.activity.RecommendGoodsActivity;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter2 extends BaseAdapter {
    /**
     * Package-visible so RecommendItemClickListener can start activities from it.
     */
    Activity activity;
    /**
     * Starts empty; getCount reads size directly, so setRecommends must not be given null.
     */
    private List<RecommendBean> recommends = new ArrayList<RecommendBean>();

    public RecommendAdapter2(Activity activity) {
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
        // A fresh Gson and a full parse run on every bind. The type token supplies the
        // List<RecommendGoodDetailBean> element type, which Gson cannot recover from a plain
        // class.
        Gson gson = new Gson();
        List<RecommendGoodDetailBean> recommendGoods = new ArrayList<RecommendGoodDetailBean>();
        recommendGoods = gson.fromJson(recommend.getItems(), new RecommendAdapterTypeToken(this).getType());
        // An empty or missing items array leaves recommendGood null, so the row is not bound.
        final RecommendGoodDetailBean recommendGood = (recommendGoods != null && !recommendGoods.isEmpty())
                ? recommendGoods.get(0) : null;
        RecommendViewHolder holder;
        // A new row inflates item_dis_good and keeps its children in a tagged holder; a recycled
        // row reuses that holder.
        if (view == null) {
            holder = new RecommendViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_dis_good, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.good_image_iv);
            holder.titleView = (TextView) view.findViewById(R.id.good_name_tv);
            holder.priceView = (TextView) view.findViewById(R.id.good_price_tv);
            holder.marketPriceView = (TextView) view.findViewById(R.id.market_price_tv);
            holder.priceAfterView = (TextView) view.findViewById(R.id.good_price_after_tv);
            FrameLayout.LayoutParams para;
            // The image becomes a square of DensityUtil.getGoodImageSize, set only when the row is
            // inflated.
            para = new FrameLayout.LayoutParams(DensityUtil.getGoodImageSize(activity),
                    DensityUtil.getGoodImageSize(activity));
            holder.imageView.setLayoutParams(para);
            view.setTag(holder);
        } else {
            holder = (RecommendViewHolder) view.getTag();
        }
        if (recommendGood != null) {
            ImageLoader.getInstance().displayImage(recommendGood.getMainImg(), holder.imageView,
                    App.getInstance().getBitmapOptions());
            holder.titleView.setText(recommendGood.getTitle());
            String marketPrice = DecimalUtil.formatOneDecimal(recommendGood.getMarketPrice() + "");
            // The market price keeps only the part before the dot, so a formatted "99.9" shows
            // "市场价¥99".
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
            // A sale price of "99.9" shows "99" plus ".9", while "99.0" shows "99" and hides the
            // fraction. Visibility is reset on each bind because rows are recycled.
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
            // The click target is the first parsed good, not the whole recommendation.
            view.setOnClickListener(new RecommendItemClickListener(RecommendAdapter2.this,recommendGood));
        }
        return view;
    }

    public void setRecommends(List<RecommendBean> recommends) {
        this.recommends = recommends;
    }

    /**
     * Caches the row's child views between binds.
     */
    private class RecommendViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView priceView;
        private TextView marketPriceView;
        private TextView priceAfterView;
    }

    /**
     * recObject must be non-null, since contains is called on it before anything else.
     */
    public void openRecommend(RecommendBean recommend) {
        // Any recObject containing "http" is treated as a link. Type 1 opens WebActivity with
        // "url" and "title", type 2 hands the URI to the system through ACTION_VIEW, and other
        // types do nothing.
        if (recommend.getRecObject().contains("http")) {
            if (recommend.getType() == 1) {// 普通网页地址处理
                Intent intent = new Intent(activity,
                        WebActivity.class);
                intent.putExtra("url", recommend.getRecObject());
                intent.putExtra("title", recommend.getName());
                activity.startActivity(intent);
            } else if (recommend.getType() == 2) {// 交给系统打开链接
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(recommend.getRecObject()));
                activity.startActivity(intent);
            }
        } else {
            // Not a link, so the goods in the items JSON decide the target.
            Gson gson = new Gson();
            List<RecommendGoodDetailBean> recommendGoods = new ArrayList<RecommendGoodDetailBean>();
            // A parse error is logged and leaves the empty list in place, so nothing opens; null
            // items JSON makes Gson return null, which also opens nothing.
            try {
                recommendGoods = gson.fromJson(recommend.getItems(), new RecommendItemsTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Two or more goods open RecommendGoodsActivity with the whole list as "recids_list"
            // and recObject as "recids". Exactly one good opens GoodDetailActivity with its item
            // id as "recid". Zero goods open nothing; for example, three goods lead to the list
            // screen.
            if (recommendGoods != null && recommendGoods.size() > 1) {
                String recommendids = recommend.getRecObject();
                Intent intent = new Intent();
                intent.putExtra("recids_list", (Serializable) recommendGoods);
                intent.putExtra("recids", recommendids);
                intent.setClass(activity,
                        RecommendGoodsActivity.class);
                activity.startActivity(intent);
            } else if (recommendGoods != null && recommendGoods.size() == 1) {
                RecommendGoodDetailBean recommendGood = recommendGoods.get(0);
                Intent intent = new Intent(activity,
                        GoodDetailActivity.class);
                intent.putExtra("recid", recommendGood.getItemId());
                activity.startActivity(intent);
            }
        }
    }
}
