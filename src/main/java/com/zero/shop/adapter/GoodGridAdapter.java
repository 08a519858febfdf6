/*
 * Fills the horizontal product grid of one section. Each non-null RecommendBean holds its goods as
 * a JSON string, which Gson turns into RecommendGoodDetailBean entries. The first entry is shown
 * with image, title, market price and sale price, and tapping it opens its detail page. A null
 * item becomes the "see more" cell, whose tap sends the section's header recommend through
 * openRecommend. That method routes on the recommend's object string the same way
 * DisContentAdapter's does, with category lookups answered by GoodsAdapterCallback.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.activity.RecommendGoodsActivity;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodGridAdapter extends BaseAdapter {

    /**
     * Package-private so the click listeners and GoodsAdapterCallback can start activities with
     * it.
     */
    Context context;
    private List<RecommendBean> items = new ArrayList<>();
    /**
     * The section's banner recommend, opened by the "see more" cell; when it is null that cell
     * does nothing.
     */
    RecommendBean headerRecommend;


    public GoodGridAdapter(Context context, RecommendBean headerRecommend) {
        this.context = context;
        this.headerRecommend = headerRecommend;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null entry is a valid item and marks the "see more" cell.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodViewHolder holder;
        RecommendBean bean = (RecommendBean) getItem(position);
        if (convertView == null) {
            holder = new GoodViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_disfragment_good, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.good_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.good_name_tv);
            holder.priceView = (TextView) convertView.findViewById(R.id.good_price_tv);
            holder.afterPriceView = (TextView) convertView.findViewById(R.id.good_price_after_tv);
            holder.marketPriceView = (TextView) convertView.findViewById(R.id.market_price_tv);
            holder.seeMoreView = convertView.findViewById(R.id.see_more_fl);
            holder.contentView = convertView.findViewById(R.id.content_rl);
            convertView.setTag(holder);
        } else {
            holder = (GoodViewHolder) convertView.getTag();
        }
        // Both states set the visibility of both parts, so a recycled cell never shows the wrong
        // one.
        if (bean != null) {
            holder.seeMoreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            // Without a goods string, the cell shows its content area but fills in no product.
            if (bean.getItems() == null){
                return convertView;
            }
            Gson gson = new Gson();
            // GoodTypeToken supplies the List<RecommendGoodDetailBean> type that Gson needs for
            // the generic list.
            List<RecommendGoodDetailBean> goods = gson.fromJson(bean.getItems(), new GoodTypeToken(this).getType());
            // Each recommend holds one product; an empty list leaves the cell unfilled.
            RecommendGoodDetailBean product = goods.isEmpty() ? null : goods.get(0); //推荐位商品是一个，代码调接口取出来的是集合，我们取第一个
            if (product != null) {
                ImageLoader.getInstance().displayImage(product.getMainImg(), holder.imageView, App.getInstance().getGoodImageOptions());
                holder.nameView.setText(product.getTitle());
                // Only the integer part of the market price is shown: if the formatted text is
                // "199.0" or "199.5", the label reads "¥199".
                String string = DecimalUtil.formatOneDecimal(product.getMarketPrice() + "");
                if (string.contains(".")) {
                    String[] array = string.split("\\.");
                    if (array != null && array.length > 0) {
                        String one = array[0];
                        holder.marketPriceView.setText("¥" + one);
                    }
                } else {
                    holder.marketPriceView.setText("¥" + string);
                }


                // The sale price is split at the decimal point into two labels. "12.5" shows "12"
                // and ".5", while "12.0" shows "12" and hides the fraction label; text with no
                // point is shown whole and the fraction label is hidden.
                String before = DecimalUtil.formatOneDecimal(product.getSalePrice() + "");
                if (before.contains(".")) {
                    String[] array = before.split("\\.");
                    if (array != null && array.length > 0) {
                        String one = array[0];
                        String two = array[1];
                        holder.priceView.setText(one);
                        if (two.equals("0")) {
                            holder.afterPriceView.setVisibility(View.GONE);
                        } else {

                            holder.afterPriceView.setVisibility(View.VISIBLE);
                            holder.afterPriceView.setText("." + two);
                        }

                    }
                } else {

                    holder.priceView.setText(before);
                    holder.afterPriceView.setVisibility(View.GONE);
                }

                // Tapping the cell opens this product's detail page.
                convertView.setOnClickListener(new GoodDetailClickListener2(this, product));

            }
        } else {
            // INVISIBLE rather than GONE keeps the hidden content's space in the layout.
            holder.seeMoreView.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.INVISIBLE);
            holder.seeMoreView.setOnClickListener(new SeeMoreClickListener(this));
        }
        return convertView;
    }

    /**
     * Stores the list reference without refreshing; DisContentAdapter calls it before setAdapter,
     * so the grid reads it on the first draw.
     */
    public void setItems(List<RecommendBean> items) {
        this.items = items;
    }

    /**
     * Uses the same order of checks as DisContentAdapter. "http" opens a web page, "," a recommend
     * list, and "title|id" a category lookup; anything else is a product id that parseInt must
     * accept. An empty object does nothing.
     */
    void openRecommend(RecommendBean bean) {
        String object = bean.getRecObject();
        if (TextUtils.isEmpty(object)) {
            return;
        }
        if (object.contains("http")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", bean.getRecObject());
            String title = bean.getName();
            // "Sale|x" gives the title "Sale", and a name without "|" is used whole. A name that
            // splits into a single part sends no title.
            if (title.contains("|")) {
                String[] array = title.split("\\|");
                if (array.length > 1)
                    intent.putExtra("title", array[0]);
            } else {
                intent.putExtra("title", title);
            }
            context.startActivity(intent);

        } else if (object.contains(",")) {
            Intent intent = new Intent(context, RecommendGoodsActivity.class);
            intent.putExtra("recids", object);
            String title = bean.getName();
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            context.startActivity(intent);
        }else if (bean.getRecObject().contains("|")) {
            String args[] = bean.getRecObject().split("\\|");
            String name = bean.getName();
            if (name.contains("|"))
                name = name.split("\\|")[0];
            if (args != null && args.length > 1) {
                String cateTitle = args[0];
                // For "Shoes|12" the lookup uses title "Shoes" and id 12; an empty title or a
                // non-positive id sends nothing.
                int id = Integer.parseInt(args[1]);
                if (!TextUtils.isEmpty(cateTitle) && id > 0)
                    requestCateGoods(cateTitle, id, name);
            }
        }
        else {
            int recid = Integer.parseInt(object);
            Intent intent = new Intent(context, NiceGoodDetailActivity.class);
            intent.putExtra("recid", recid);
            context.startActivity(intent);
        }

    }

    private void requestCateGoods(String cateTitle, int cid, String cateName) {
        // GoodsAdapterCallback receives the reply and opens the category screen at this id,
        // labelled with cateName.
        ApiClient.getInstance().selectItemCId(cateTitle, new GoodsAdapterCallback(this, cid, cateName));
    }

    /**
     * Cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    private class GoodViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView afterPriceView;
        private TextView marketPriceView;
        private View seeMoreView;
        private View contentView;
    }


}
