/*
 * Lists zero-price rush goods. Each row shows an image, the title, a struck-through market price,
 * a sale price fixed at "0", the count sold and a progress bar driven by the bean's process value.
 * Tapping the content layout opens GoodDetailActivity through GoodDetailClickListener, which reads
 * this adapter's package-visible context.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 0元抢商品列表
 */
public class ZeroSpaceGoodAdapter extends BaseAdapter{
	
	private List<GoodItemBean> items = new ArrayList<GoodItemBean>();
	/**
	 * Package-visible so GoodDetailClickListener can start the detail screen from it.
	 */
	Context context;
	
	public ZeroSpaceGoodAdapter(Context context){
		this.context = context;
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
		GoodItemBean bean = (GoodItemBean) getItem(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_zero_space_listview, parent, false);
			viewHolder.contentLayout = convertView.findViewById(R.id.content_rl);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.good_image_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.good_name_tv);
			viewHolder.salePrice = (TextView) convertView.findViewById(R.id.sale_price_tv);
			viewHolder.oldPrice = (TextView) convertView.findViewById(R.id.old_price_tv);
			viewHolder.robImage = (ImageView) convertView.findViewById(R.id.rob_now_iv);
			viewHolder.soldNumber = (TextView) convertView.findViewById(R.id.sold_number_tv);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.purchase_pb);
			// Strike-through and anti-alias are set on the TextView's paint once, at inflation;
			// the paint stays with the view, so recycled rows keep them. setFlags replaces all of
			// the paint's flags with just these two.
			viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(bean.getMainImg(), viewHolder.image, App.getInstance().getGoodImageOptions());
		viewHolder.name.setText(bean.getTitle());
		viewHolder.oldPrice.setText("¥"+bean.getMarketPrice());
		// The sale price is always "0", whatever the bean holds.
		viewHolder.salePrice.setText("0");
		// A sellNums of 37 shows as 已抢37件.
		viewHolder.soldNumber.setText("已抢"+bean.getSellNums()+"件");
		// The bean's process value goes straight into the bar and is read against the bar's
		// maximum.
		viewHolder.progressBar.setProgress(bean.getProcess());
		// Only the inner content layout opens the detail screen, and its listener is replaced on
		// each bind to match the current good.
		viewHolder.contentLayout.setOnClickListener(new GoodDetailClickListener(this ,bean));
		return convertView;
	}
	
	public void setItems(List<GoodItemBean> items) {
		this.items = items;
	}

	private class ViewHolder{
		View contentLayout;
		ImageView image;
		TextView name;
		TextView salePrice;
		TextView oldPrice;
		ImageView robImage;
		TextView soldNumber;
		ProgressBar progressBar;
	}
}
