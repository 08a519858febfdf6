/*
 * Lists goods in item_dis_good rows, binding each GoodItemBean's image, title, market price and
 * sale price, and attaching a GoodItemClickListener2 built from this adapter and the good. Rows
 * are recycled through a ViewHolder kept in the view tag, and setItems swaps the backing list.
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
import com.zero.shop.tool.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DisGoodListAdapter extends BaseAdapter{
	
	/**
	 * Package-visible, unlike the list, so other classes in this package can read it.
	 */
	Activity activity;
	private List<GoodItemBean> items = new ArrayList<GoodItemBean>();
	
	public DisGoodListAdapter(Activity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodItemBean good = (GoodItemBean) getItem(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_dis_good, parent, false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.good_image_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.good_name_tv);
			viewHolder.price = (TextView) convertView.findViewById(R.id.good_price_tv);
			viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.market_price_tv);
			viewHolder.priceAfter = (TextView) convertView.findViewById(R.id.good_price_after_tv);
			// The image becomes a square of ScreenUtil's good-image size once, when the row is
			// created.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtil.getGoodImageSize(activity), ScreenUtil.getGoodImageSize(activity));
			viewHolder.image.setLayoutParams(lp);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(good != null){
			ImageLoader.getInstance().displayImage(good.getMainImg(), viewHolder.image, App.getInstance().getGoodImageOptions());
			viewHolder.name.setText(good.getTitle());
			// Only the whole-yuan part of the market price is shown: "35.80" becomes 市场价¥35 and
			// the fraction is dropped.
			String marketPrice = DecimalUtil.formatTwoDecimals(good.getMarketPrice()+"");
			if(marketPrice.contains(".")){
				String[] values = marketPrice.split("\\.");
				if(values != null && values.length > 0){
					String before = values[0];
					viewHolder.marketPrice.setText("市场价¥"+before);
				}
			}else{
				viewHolder.marketPrice.setText("市场价¥"+marketPrice);
			}
			String salePrice = DecimalUtil.formatTwoDecimals(good.getSalePrice()+"");
			// A sale price of "8.05" shows "8" in the price view and ".05" in priceAfter; a
			// fraction equal to "0" hides priceAfter.
			if(salePrice.contains(".")){
				String[] values = salePrice.split("\\.");
				if(values != null && values.length > 0){
					String before = values[0];
					String after = values[1];
					viewHolder.price.setText(before);
					if(after.equals("0")){
						viewHolder.priceAfter.setVisibility(View.GONE);
					}else{
						viewHolder.priceAfter.setVisibility(View.VISIBLE);
						viewHolder.priceAfter.setText("."+after);
					}
				}
			}else{
				viewHolder.price.setText(salePrice);
				viewHolder.priceAfter.setVisibility(View.GONE);
			}
			// The listener is rebuilt on each bind so a recycled row always refers to its current
			// good.
			convertView.setOnClickListener(new GoodItemClickListener2(this, good));
		}
		return convertView;
	}
	
	/**
	 * Stores the list by reference; rows change only after the adapter is notified.
	 */
	public void setItems(List<GoodItemBean> items) {
		this.items = items;
	}


	private class ViewHolder{
		private ImageView image;
		private TextView name;
		private TextView price;
		private TextView marketPrice;
		private TextView priceAfter;
	}

}
