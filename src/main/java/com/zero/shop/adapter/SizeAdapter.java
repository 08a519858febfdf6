/*
 * Renders product spec options as labels in one of three states: out of stock, selected or normal.
 * setSelection sets the highlighted position and whether highlighting applies at all. When the
 * highlighted row binds, its SizeBean goes to the OnSizeSelectedListener, so the owner learns the
 * choice during binding rather than from a click.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.bean.SizeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格
 */
public class SizeAdapter extends BaseAdapter {
	
	private List<SizeBean> items = new ArrayList<SizeBean>();
	class ViewHolder{
		TextView label;
	}
	
	private Context context;
	
	/**
	 * Used only while selectable is true; it starts at 0.
	 */
	private int selectedPosition;
	private boolean selectable = false;
	
	/**
	 * Invoked from getView each time the selected row binds, so it can fire more than once for the
	 * same bean.
	 */
	public interface OnSizeSelectedListener{
		void onSizeSelected(SizeBean bean);
	}
	private OnSizeSelectedListener listener;
	
	public SizeAdapter(Context context){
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
		SizeBean bean = (SizeBean) getItem(position);
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_multi_attr, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.label.setText(bean.getSukName());
		// A quantity below 10 counts as out of stock: 9 shows greyed with the 缺货 suffix. Because
		// this check comes first, it applies even at the selected position, and the listener is
		// not told.
		if(bean.getQuantity() < 10){
			holder.label.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.text_unable_background));
			holder.label.setTextColor(context.getResources().getColor(R.color.unable_gray));
			holder.label.setText(bean.getSukName()+"(缺货)");
		}else if(selectable && position == selectedPosition){
			holder.label.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.text_selected_background));
			holder.label.setTextColor(context.getResources().getColor(R.color.text_color_good_price));
			//把选中的规格告诉上一级
			if(listener != null){
				listener.onSizeSelected(bean);
			}
		}else{
			holder.label.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_text_background));
			holder.label.setTextColor(context.getResources().getColor(R.color.scale_black_text));
		}
		return convertView;
	}

	/**
	 * Only stores the values; the caller must notify the adapter so rows rebind and the listener
	 * fires.
	 */
	public void setSelection(int position, boolean selectable) {
		this.selectedPosition = position;
		this.selectable = selectable;
	}

	public void setItems(List<SizeBean> items) {
		this.items = items;
	}

	public OnSizeSelectedListener getListener() {
		return listener;
	}

	public void setListener(OnSizeSelectedListener listener) {
		this.listener = listener;
	}

}
