/*
 * Feeds a grid of category cells, each showing one CateLeftBean's image through the shared
 * ImageLoader and its name below it. The list is swapped whole by setItems, and getCount and
 * getItem both allow a null list, so a null assignment gives an empty grid instead of an
 * exception. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.CateLeftBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类适配器
 */
public class CategoryAdapter extends BaseAdapter{
	
	private List<CateLeftBean> items = new ArrayList<CateLeftBean>();
	private Context context;

	public CategoryAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for any position.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CateLeftBean cateLeftBean = (CateLeftBean) getItem(position);
		ViewHolder viewHolder = null;
		// Only a fresh row is inflated and searched for its child views; a recycled row gets its
		// holder back from the tag set below.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cate_goods_gridview, parent, false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.good_image_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.good_name_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(cateLeftBean != null){
			// An empty image URL skips the load, leaving whatever the image view already held.
			if (!TextUtils.isEmpty(cateLeftBean.getImage())) {
				ImageLoader.getInstance().displayImage(cateLeftBean.getImage(), viewHolder.image, App.getInstance().getCategoryImageOptions());
			}
			if (!TextUtils.isEmpty(cateLeftBean.getName())) {
				viewHolder.name.setText(cateLeftBean.getName());
			}
		}else{
			// A null bean blanks the cell by clearing the image and painting background and text
			// white, so nothing from a recycled row stays visible.
			viewHolder.image.setImageBitmap(null);
			viewHolder.image.setImageDrawable(null);
			viewHolder.image.setBackgroundColor(context.getResources().getColor(R.color.white));
			viewHolder.name.setText("");
			viewHolder.name.setTextColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}
	
	/**
	 * Replaces the list by reference; the grid redraws only after the caller notifies the adapter
	 * of the change.
	 */
	public void setItems(List<CateLeftBean> items) {
		this.items = items;
	}


	private class ViewHolder{
		private ImageView image;
		private TextView name;
	}

}
