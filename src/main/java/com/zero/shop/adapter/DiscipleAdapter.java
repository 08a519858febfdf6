/*
 * Shows one row per TudiProfileBean: avatar, nickname, creation time and an income figure. The
 * label in front of the income depends on a mode passed together with the list to setItems. Modes
 * 0, 1 and 2 select the labels for 徒弟, 徒孙 and 曾徒孙, and the list and mode always change together.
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
import com.zero.shop.bean.TudiProfileBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 门徒适配器
 */
public class DiscipleAdapter extends BaseAdapter{
	
	private List<TudiProfileBean> items = new ArrayList<TudiProfileBean>();
	/**
	 * Only 0, 1 and 2 are handled in getView; any other value leaves the label and money views
	 * untouched, so a recycled row keeps its earlier text.
	 */
	private int mode = 0;	//门徒，徒孙，曾徒孙
	private Context context;
	

	public DiscipleAdapter(Context context){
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
		TudiProfileBean tudiProfileBean = (TudiProfileBean) getItem(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_disciple_listview, parent, false);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.header_iv);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.user_name_tv);
			viewHolder.moneyView = (TextView) convertView.findViewById(R.id.money_tv);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.des_tv);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(tudiProfileBean != null){
			// All three branches set the same money text and differ only in the label.
			if(mode == 0){
				viewHolder.descView.setText("徒弟总收入:");
				viewHolder.moneyView.setText("¥ "+tudiProfileBean.getMoney());
			}else if(mode == 1){
				viewHolder.descView.setText("徒孙总收入:");
				viewHolder.moneyView.setText("¥ "+tudiProfileBean.getMoney());
			}else if(mode == 2){
				viewHolder.descView.setText("曾徒孙总收入:");
				viewHolder.moneyView.setText("¥ "+tudiProfileBean.getMoney());
			}
			// The creation time is displayed exactly as the bean's string holds it.
			viewHolder.timeView.setText(tudiProfileBean.getCreated());
			ImageLoader.getInstance().displayImage(tudiProfileBean.getUserImg(), viewHolder.avatar,
					App.getInstance().getAvatarImageOptions());
			viewHolder.nameView.setText(tudiProfileBean.getUserNick());
		}
		return convertView;
	}
	
	/**
	 * Sets mode and list in one call so the next redraw uses both; nothing redraws until the
	 * adapter is notified.
	 */
	public void setItems(List<TudiProfileBean> items,int mode) {
		this.mode = mode;
		this.items = items;
	}


	private class ViewHolder{
		ImageView avatar;
		TextView nameView;
		TextView moneyView;
		TextView descView;
		TextView timeView;
	}

}
