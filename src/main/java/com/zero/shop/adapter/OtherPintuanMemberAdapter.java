/*
 * Shows the members of one group buy in a grid: each cell holds an avatar loaded through the
 * shared ImageLoader and the member's nickname. Cells are recycled through a ViewHolder held in
 * the view tag. Unlike the other list adapters in this package, setItems refreshes the grid itself
 * by calling notifyDataSetChanged, so callers need only hand over the list.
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
import com.zero.shop.bean.OtherPintuanInfroBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 团员头像和昵称，第一位为团长
 */
public class OtherPintuanMemberAdapter extends BaseAdapter{

	Context context;
	private List<OtherPintuanInfroBean> items = new ArrayList<OtherPintuanInfroBean>();

	public OtherPintuanMemberAdapter(Context context){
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
		OtherPintuanInfroBean member = items.get(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pintuan_other_man_grdiview, parent, false);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.man_head_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.man_number_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The thumbnail options are the single option set built in App, so an empty or failed
		// avatar address shows image_error instead.
		ImageLoader.getInstance().displayImage(member.getUserImg(), viewHolder.head, App.getInstance().getThumbnailOptions());
		viewHolder.name.setText(member.getUsernick());
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied.
	 */
	public void setItems(List<OtherPintuanInfroBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	private class ViewHolder{
		ImageView head;
		TextView name;
	}
}
