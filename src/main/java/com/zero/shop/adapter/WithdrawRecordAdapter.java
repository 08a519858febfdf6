/*
 * Lists withdrawal records with an amount prefixed by the fullwidth yen sign, the creation time
 * and a status. A status of "1" reads 已完成 and any other value reads 审核中 in deep red. setItems
 * replaces the list.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.bean.WithDrawRecordBean;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter{
	
	private List<WithDrawRecordBean> items = new ArrayList<WithDrawRecordBean>();
	private Context context;
	
	public WithdrawRecordAdapter(Context context){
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
		WithDrawRecordBean recordBean = (WithDrawRecordBean) getItem(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_listview, parent, false);
			viewHolder.amountView = (TextView) convertView.findViewById(R.id.money_tv);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.status_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.amountView.setText("\uffe5"+recordBean.getMoney());
		viewHolder.timeView.setText(recordBean.getCreated());
		// Only the exact string "1" counts as completed; every other status, including an empty
		// one, falls through to 审核中.
		if(recordBean.getStatus().equals("1")){
			viewHolder.statusView.setText("已完成");
		}else{
			viewHolder.statusView.setText("审核中");
			viewHolder.statusView.setTextColor(convertView.getResources().getColor(R.color.red_deep));
		}
		return convertView;
	}
	
	public void setItems(List<WithDrawRecordBean> items) {
		this.items = items;
	}

	private class ViewHolder{
		TextView amountView;
		TextView timeView;
		TextView statusView;
	}
}
