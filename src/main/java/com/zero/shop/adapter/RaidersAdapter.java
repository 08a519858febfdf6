/*
 * Binds the 收徒攻略 articles to a list: each row loads the article image, title and creation time
 * and, when tapped, opens the article through RaidersClickListener. Rows are recycled via a
 * ViewHolder stored in the tag. The click listener is replaced on every bind, so a reused row
 * always opens the article it currently shows. The adapter's context is also the one
 * RaidersClickListener starts the activity from.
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
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 收徒攻略：图片、标题、时间，点击打开文章
 */
public class RaidersAdapter extends BaseAdapter{

	Context context;
	private List<RecommendBean> items = new ArrayList<RecommendBean>();

	public RaidersAdapter(Context context){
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
		RecommendBean bean = items.get(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_framemt_raiders, parent, false);
			// The whole row's container is the click target, not only the title or image.
			viewHolder.item = convertView.findViewById(R.id.item);
			viewHolder.title = (TextView) convertView.findViewById(R.id.raiders_title);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.raiders_imageview);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(bean.getImage(), viewHolder.image, App.getInstance().getImageOptions());
		viewHolder.title.setText(bean.getName());
		viewHolder.time.setText(bean.getCreateTime());
		viewHolder.item.setOnClickListener(new RaidersClickListener(this, bean));
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied.
	 */
	public void setItems(List<RecommendBean> items) {
		// No refresh happens here; call notifyDataSetChanged after setting a new list.
		this.items = items;
	}

	private class ViewHolder{
		View item;
		TextView title;
		TextView time;
		ImageView image;
	}
}
