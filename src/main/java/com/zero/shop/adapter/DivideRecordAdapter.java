/*
 * Feeds a list view with divide records, one row per record built from
 * item_divide_record_listview. getView reuses recycled rows through a ViewHolder kept in the row's
 * tag, so the four TextViews are looked up only once per row. The list starts empty, so the view
 * shows no rows until setRecords swaps in the whole list.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.bean.DivideRecordBean;
import com.zero.shop.tool.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分成记录：谁的订单、说明、金额和时间
 */
public class DivideRecordAdapter extends BaseAdapter{

	Context context;
	private List<DivideRecordBean> records = new ArrayList<DivideRecordBean>();

	public DivideRecordAdapter(Context context){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DivideRecordBean record = records.get(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_divide_record_listview, parent, false);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.remark = (TextView) convertView.findViewById(R.id.content_tv);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money_tv);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(record.getUserNick());
		viewHolder.remark.setText(record.getRemark());
		// The amount is turned into text by concatenation, passed through
		// DecimalUtil.formatTwoDecimals, then prefixed with a plus sign and the yuan mark.
		viewHolder.money.setText("+¥" + DecimalUtil.formatTwoDecimals(record.getMoney() + ""));
		viewHolder.time.setText(record.getCreated());
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied.
	 */
	public void setRecords(List<DivideRecordBean> records) {
		// No notifyDataSetChanged is called here, so the caller must call it for the list to
		// redraw with the new records.
		this.records = records;
	}

	private class ViewHolder{
		TextView name;
		TextView remark;
		TextView money;
		TextView time;
	}
}
