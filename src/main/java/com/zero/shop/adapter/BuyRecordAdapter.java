/*
 * Backs a purchase-record list that may contain null placeholder rows. getItemViewType maps a
 * record to type 0, a null at position 0 to the header, and any other null to the closing row.
 * getView inflates a fixed layout for each placeholder and binds real records through a ViewHolder
 * kept in the view tag. The list given to setData is read directly by every method.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.ReceiveBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录。The callers put a null first (the column header row) and, when they cut the list, a
 * null last (the "only the latest records" row).
 */
public class BuyRecordAdapter extends BaseAdapter{

	Context context;
	private List<ReceiveBean> records = new ArrayList<ReceiveBean>();

	public BuyRecordAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, 0 to 2, so that ListView only hands back
		// a recycled row of the same type.
		return 3;
	}

	/**
	 * 0 a record, 1 the header, 2 the closing row.
	 */
	@Override
	public int getItemViewType(int position) {
		if (records.get(position) != null) {
			return 0;
		}
		// Example: [null, r1, r2, null] gives types 1, 0, 0, 2. A null at any position other than
		// 0 is treated as the closing row.
		return position == 0 ? 1 : 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Placeholder rows carry no data, so a recycled view of the same type is returned
		// unchanged.
		if (type != 0) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						type == 1 ? R.layout.item_buy_record_head : R.layout.more_record_layout, parent, false);
			}
			return convertView;
		}
		ReceiveBean record = records.get(position);
		ViewHolder viewHolder = null;
		// A new row stores its holder as the tag and a recycled record row gets it back, so
		// findViewById runs once per row view.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_record, parent, false);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.user_head_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.scale = (TextView) convertView.findViewById(R.id.scale_tv);
			viewHolder.number = (TextView) convertView.findViewById(R.id.number_tv);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(record.getUserImg(), viewHolder.head, App.getInstance().getThumbnailOptions());
		viewHolder.name.setText(record.getUsernick());
		viewHolder.scale.setText(record.getSkuPropName());
		viewHolder.number.setText(record.getAmount());
		viewHolder.time.setText(record.getDeliveryTime());
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied.
	 */
	public void setData(List<ReceiveBean> records) {
		// Doesn't call notifyDataSetChanged, so the list redraws only when the caller does.
		this.records = records;
	}

	private class ViewHolder{
		ImageView head;
		TextView name;
		TextView scale;
		TextView number;
		TextView time;
	}
}
