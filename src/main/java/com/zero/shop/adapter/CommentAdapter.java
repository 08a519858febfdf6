/*
 * Shows product comments from setData, one row each with the user's head image, nickname, creation
 * time and content. Rows are inflated once and rebound through a ViewHolder kept in the view tag.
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
import com.zero.shop.bean.ComentBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表
 */
public class CommentAdapter extends BaseAdapter{

	Context context;
	private List<ComentBean> comments = new ArrayList<ComentBean>();

	public CommentAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComentBean comment = comments.get(position);
		ViewHolder viewHolder = null;
		// A new row stores its holder as the tag and a recycled row gets it back, so findViewById
		// runs only once per row view.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_comment, parent, false);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.user_head_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.time = (TextView) convertView.findViewById(R.id.comment_time_tv);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Called on every bind, so a recycled row's image is requested again for the comment now
		// at that position.
		ImageLoader.getInstance().displayImage(comment.getHeadImg(), viewHolder.head, App.getInstance().getThumbnailOptions());
		viewHolder.name.setText(comment.getUserNick());
		viewHolder.time.setText(comment.getCreated());
		viewHolder.content.setText(comment.getContent());
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied.
	 */
	public void setData(List<ComentBean> comments) {
		// Doesn't call notifyDataSetChanged; getCount and getView read this list as it is, so the
		// caller refreshes the view after changing it.
		this.comments = comments;
	}

	private class ViewHolder{
		ImageView head;
		TextView name;
		TextView time;
		TextView content;
	}
}
