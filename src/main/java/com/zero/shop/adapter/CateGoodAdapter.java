/*
 * Binds a list of CateGoodBean items to list rows, each showing an image, a title, a market price
 * and a sale price split into whole and fractional parts. getView inflates item_cate_good only
 * when no recycled view is given and caches its children in a CateGoodHolder stored as the view's
 * tag. Later binds refill the cached children from the item at that position. setCateGoods only
 * swaps the list reference and does not call notifyDataSetChanged. Tapping a row hands the adapter
 * and its item to CateGoodClickListener.
 */
package com.zero.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.CateGoodBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CateGoodAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount is 0 before any data arrives; setCateGoods may later set it to
	 * null, which getCount and getItem treat as an empty list.
	 */
	private List<CateGoodBean> cateGoods = new ArrayList<CateGoodBean>();
	Activity activity;

	public CateGoodAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return cateGoods != null ? cateGoods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cateGoods != null ? cateGoods.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CateGoodBean cateGood = (CateGoodBean) getItem(position);
		CateGoodHolder holder = null;
		if (view == null) {
			holder = new CateGoodHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.item_cate_good, parent, false);
			holder.imageView = (ImageView) view.findViewById(R.id.good_image_iv);
			holder.nameText = (TextView) view.findViewById(R.id.good_name_tv);
			holder.priceText = (TextView) view.findViewById(R.id.good_price_tv);
			holder.marketText = (TextView) view.findViewById(R.id.market_price_tv);
			holder.priceAfterText = (TextView) view.findViewById(R.id.good_price_after_tv);
			// The image is made square, with its side taken from DensityUtil.getImageWidth, and
			// this is set once at inflation so recycled views keep it.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.getImageWidth(activity), DensityUtil.getImageWidth(activity));
			holder.imageView.setLayoutParams(params);
			
			view.setTag(holder);
		} else {
			holder = (CateGoodHolder) view.getTag();
		}
		
		if(cateGood != null){
			ImageLoader.getInstance().displayImage(cateGood.getMainImg(), holder.imageView, App.getInstance().getDisplayOptions());
			
			holder.nameText.setText(cateGood.getTitle());
			// The market price shows only its integer part: a formatted text such as 12.5 is split
			// on the literal dot (the regex needs escaping) and is shown as 市场价¥12.
			String marketPrice = DecimalUtil.formatOneDecimal(cateGood.getMarketPrice() + "");
			if(marketPrice.contains(".")){
				String[] arr = marketPrice.split("\\.");
				if(arr != null && arr.length > 0){
					String price = arr[0];
					holder.marketText.setText("市场价¥" + price);
				}
			}else{
				holder.marketText.setText("市场价:¥" + marketPrice);
			}
			
			// The sale price is split across two views: 12.5 puts 12 in priceText and .5 in
			// priceAfterText, while 12.0 puts 12 in priceText and hides the fraction view, as does
			// a text without a dot.
			String price = DecimalUtil.formatOneDecimal(cateGood.getSalePrice() + "");
			if(price.contains(".")){
				String[] arr = price.split("\\.");
				if(arr != null && arr.length > 0){
					String pri = arr[0];
					String pri2 = arr[1];
					holder.priceText.setText(pri);
					if(pri2.equals("0")){
						holder.priceAfterText.setVisibility(View.GONE);
					}else{
						holder.priceAfterText.setVisibility(View.VISIBLE);
						holder.priceAfterText.setText("." + pri2);
					}
				}
			}else{
				holder.priceText.setText(price);
				holder.priceAfterText.setVisibility(View.GONE);
			}
			// A new listener is made on each bind, so a recycled view opens the item it currently
			// shows rather than the one it showed before.
			view.setOnClickListener(new CateGoodClickListener(this, cateGood));
		}
		return view;
	}

	public void setCateGoods(List<CateGoodBean> cateGoods) {
		this.cateGoods = cateGoods;
	}

	private class CateGoodHolder {
		private ImageView imageView;
		private TextView nameText;
		private TextView priceText;
		private TextView marketText;
		private TextView priceAfterText;
	}
}
