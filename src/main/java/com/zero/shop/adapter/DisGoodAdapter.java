/*
 * Lists recommended goods from setData. Each row shows a square image sized by DensityUtil, the
 * title, the whole-number market price, and the sale price split into whole and decimal views.
 * Every bound row gets a new DisGoodClickListener carrying this adapter and that row's
 * RecommendGoodDetailBean.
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
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品列表：图片、名称、市场价和售价
 */
public class DisGoodAdapter extends BaseAdapter{
	
	Activity activity;
	private List<RecommendGoodDetailBean> goods = new ArrayList<RecommendGoodDetailBean>();
	
	public DisGoodAdapter(Activity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem returns Object, so this cast relies on setData having been given a
		// RecommendGoodDetailBean list.
		RecommendGoodDetailBean good = (RecommendGoodDetailBean) getItem(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_dis_good, parent, false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.good_image_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.good_name_tv);
			viewHolder.price = (TextView) convertView.findViewById(R.id.good_price_tv);
			viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.market_price_tv);
			viewHolder.priceAfter = (TextView) convertView.findViewById(R.id.good_price_after_tv);
			// Width and height use the same DensityUtil value, so the image is square. Only new
			// rows set it, and recycled rows keep these params.
			viewHolder.image.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.getGoodImageSize(activity),
					DensityUtil.getGoodImageSize(activity)));
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(good.getMainImg(), viewHolder.image, App.getInstance().getGoodImageOptions());
		viewHolder.name.setText(good.getTitle());
		// The market price shows only the whole part, the sale price its decimal apart: "59.9" shows
		// as "59" and ".9", "59.0" as "59".
		viewHolder.marketPrice.setText("市场价¥" + DecimalUtil.formatOneDecimal(good.getMarketPrice() + "").split("\\.")[0]);
		// prices[1] is read below, so the string returned by formatOneDecimal must contain a dot.
		String[] prices = DecimalUtil.formatOneDecimal(good.getSalePrice() + "").split("\\.");
		viewHolder.price.setText(prices[0]);
		// Visibility is set on both branches, because a recycled row may still show the previous
		// good's decimal part.
		if (prices[1].equals("0")) {
			viewHolder.priceAfter.setVisibility(View.GONE);
		} else {
			viewHolder.priceAfter.setVisibility(View.VISIBLE);
			viewHolder.priceAfter.setText("." + prices[1]);
		}
		// A new listener on each bind ties the click to the good now shown, not the one the row
		// first held.
		convertView.setOnClickListener(new DisGoodClickListener(this, good));
		return convertView;
	}
	
	/**
	 * The caller's list is kept, not copied.
	 */
	public void setData(List<RecommendGoodDetailBean> goods) {
		// Doesn't call notifyDataSetChanged, so the list redraws only when the caller does.
		this.goods = goods;
	}

	private class ViewHolder{
		ImageView image;
		TextView name;
		TextView price;
		TextView marketPrice;
		TextView priceAfter;
	}
}
