/*
 * Shows recommendation slots as goods. Each RecommendBean carries a JSON array that Gson turns
 * into RecommendGoodDetailBean objects through RecommendListTypeToken2, and only the first good is
 * bound. Binding uses the item_dis_good layout, with the market price cut to whole yuan and the
 * sale price split at the decimal point. A tap opens NiceGoodDetailActivity through
 * RecommendGoodClickListener2.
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
import com.google.gson.JsonArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐位商品列表
 */
public class RecommendGoodAdapter2 extends BaseAdapter{
	
	/**
	 * Package-visible so RecommendGoodClickListener2 can start the detail screen from it.
	 */
	Activity activity;
	private List<RecommendBean> items = new ArrayList<RecommendBean>();
	
	public RecommendGoodAdapter2(Activity activity){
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
		RecommendBean item = (RecommendBean) getItem(position);
		// Items holds a JSON array of goods per slot; it is parsed on every bind, and an empty
		// or null array leaves no good to show.
		Gson gson = new Gson();
		List<RecommendGoodDetailBean> recommendGoodDetailBeans = new ArrayList<RecommendGoodDetailBean>();
		// 推荐位的商品以JSON保存，只展示第一个
		JsonArray jsons = item.getItems();
		// The token subclass carries the full generic type List<RecommendGoodDetailBean>, which
		// Gson needs in order to build typed beans.
		recommendGoodDetailBeans = gson.fromJson(jsons, new RecommendListTypeToken2(this).getType());
		// A null result from Gson and an empty list both give a null good, which skips all of the
		// binding below.
		RecommendGoodDetailBean good = (recommendGoodDetailBeans == null || recommendGoodDetailBeans.isEmpty()) ? null : recommendGoodDetailBeans.get(0);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_dis_good, parent, false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.good_image_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.good_name_tv);
			viewHolder.price = (TextView) convertView.findViewById(R.id.good_price_tv);
			viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.market_price_tv);
			viewHolder.priceAfter = (TextView) convertView.findViewById(R.id.good_price_after_tv);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtil.getGoodImageSize(activity), ScreenUtil.getGoodImageSize(activity));
			viewHolder.image.setLayoutParams(lp);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(good != null){
			ImageLoader.getInstance().displayImage(good.getMainImg(), viewHolder.image, App.getInstance().getGoodImageOptions());
			viewHolder.name.setText(good.getTitle());
			// Market price shows whole yuan only: "120.00" is displayed as 市场价¥120.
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
			// "59.90" puts "59" in the price view and ".90" in priceAfter; a fraction of exactly
			// "0" hides priceAfter instead.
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
			// The listener gets the parsed detail bean, not the slot, so the detail screen opens
			// by that good's own item id.
			convertView.setOnClickListener(new RecommendGoodClickListener2(this,good ));
		}
		return convertView;
	}
	
	/**
	 * Replaces the slot list by reference; each slot's JSON is parsed again when its row binds.
	 */
	public void setItems(List<RecommendBean> items) {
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
