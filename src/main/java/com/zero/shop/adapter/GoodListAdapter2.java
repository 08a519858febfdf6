/*
 * List adapter that shows GoodItemBean entries in the item_dis_good cell layout, recycling rows
 * through ViewHolder2 kept in each view's tag. The market price keeps only its integer part, and
 * the sale price is split into a main part and an optional decimal suffix. A tap creates no intent
 * here; it goes to GoodItemClickListener22, which reads the package-visible activity field.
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

public class GoodListAdapter2 extends BaseAdapter {


	Activity activity;
	/**
	 * setGoods may set this to null, which getCount treats as an empty list.
	 */
	private List<GoodItemBean> goods = new ArrayList<GoodItemBean>();

	public GoodListAdapter2(Activity activity) {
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
		// The id is just the position, so it is not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder2 holder;
		final GoodItemBean bean = (GoodItemBean) getItem(position);

		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_dis_good, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.good_image_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.good_name_tv);
			holder.priceText = (TextView) convertView.findViewById(R.id.good_price_tv);
			holder.marketPriceText = (TextView) convertView.findViewById(R.id.market_price_tv);
			holder.priceAfterText = (TextView) convertView.findViewById(R.id.good_price_after_tv);
			// The image is forced square, using DensityUtil.getItemImageSize for both sides.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.getItemImageSize(activity), DensityUtil.getItemImageSize(activity));
			holder.imageView.setLayoutParams(params);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder2) convertView.getTag();
		}
		if (bean != null) {
			ImageLoader.getInstance().displayImage(bean.getMainImg(), holder.imageView, App.getInstance().getBitmapOptions());
			holder.nameText.setText(bean.getTitle());
			String marketPrice = DecimalUtil.formatOneDecimal(bean.getMarketPrice() + "");
			if(marketPrice.contains(".")){
				// The dot is escaped because split uses a regex; "59.5" becomes 市场价¥59.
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
				// "12.5" shows "12" and ".5"; "12.0" shows "12" with the suffix view hidden.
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
				// Hidden explicitly, because the recycled row may have shown a suffix for an
				// earlier item.
				holder.priceAfterText.setVisibility(View.GONE);
			}
			// Replaced on every bind, so the listener always carries the bean now shown.
			convertView.setOnClickListener(new GoodItemClickListener22(this, bean));
		}
		return convertView;
	}

	/**
	 * No refresh is triggered here; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setGoods(List<GoodItemBean> goods) {
		this.goods = goods;
	}

	private class ViewHolder2 {
		private ImageView imageView;
		private TextView nameText;
		private TextView priceText;
		private TextView marketPriceText;
		private TextView priceAfterText;
	}

}
