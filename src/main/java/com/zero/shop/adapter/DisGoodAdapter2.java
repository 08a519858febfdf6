/*
 * Binds distribution goods into item_dis_good rows: a square image sized by ScreenUtil, the title,
 * a market price cut to whole yuan and a sale price split into integer and fraction views. Each
 * bound row gets a DisGoodClickListener2, which opens NiceGoodDetailActivity for that good by
 * reading this adapter's package-visible activity field. setGoodItems replaces the backing list.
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

/**
 * 分销商品列表
 */
public class DisGoodAdapter2 extends BaseAdapter{
	
	/**
	 * Package-visible so DisGoodClickListener2 can start the detail screen from it.
	 */
	Activity activity;
	private List<GoodItemBean> goodItems = new ArrayList<GoodItemBean>();
	
	public DisGoodAdapter2(Activity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return goodItems.size();
	}

	@Override
	public Object getItem(int position) {
		return goodItems.get(position);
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
			// The square size is applied once, at inflation; recycled rows keep these layout
			// params.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtil.getGoodImageSize(activity), ScreenUtil.getGoodImageSize(activity));
			viewHolder.image.setLayoutParams(lp);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(good != null){
			ImageLoader.getInstance().displayImage(good.getMainImg(), viewHolder.image, App.getInstance().getGoodImageOptions());
			viewHolder.name.setText(good.getTitle());
			// Market price keeps only the digits before the decimal point, so a formatted "99.00"
			// splits into "99" and "00" and shows as 市场价¥99. The dot is escaped because
			// String.split takes a regex, where a bare dot matches any character.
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
			// Sale price spans two views: "12.50" puts "12" in the main view and ".50" in
			// priceAfter. A fraction of exactly "0", or a string with no dot, hides priceAfter.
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
			// A new listener is set on every bind so that a recycled row opens the good now bound
			// to it.
			convertView.setOnClickListener(new DisGoodClickListener2(this, good));
		}
		return convertView;
	}
	
	public void setGoodItems(List<GoodItemBean> goodItems) {
		this.goodItems = goodItems;
	}


	private class ViewHolder{
		private ImageView image;
		private TextView name;
		private TextView price;
		private TextView marketPrice;
		private TextView priceAfter;
	}

}
