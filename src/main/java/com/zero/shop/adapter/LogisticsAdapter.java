/*
 * Shows a list of tracking events, each with text and a time, as a vertical timeline. Row 0 is
 * drawn with the red marker, the red line and highlight colours. Every other row uses the gray
 * views and restores the text colours captured from the layout when its view was inflated. getView
 * reads from the list supplied by setLogistics and reuses views through a LogisticsHolder tag.
 */
package com.zero.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.bean.LogisticsBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter{
	private Context context;
	private List<LogisticsBean> logistics=new ArrayList<LogisticsBean>();
	public LogisticsAdapter(Context context){
		this.context=context;
	}

	@Override
	public int getCount() {
		return logistics.size();
	}

	@Override
	public Object getItem(int position) {
		return logistics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LogisticsBean logistic=(LogisticsBean) getItem(position);
		LogisticsHolder holder;
		if(view==null){
			holder=new LogisticsHolder();
			view=LayoutInflater.from(context).inflate(R.layout.logistics_item, parent,false);
			holder.grayImage=(ImageView) view.findViewById(R.id.gray_image);
			holder.redImage=(ImageView) view.findViewById(R.id.red_image);
			holder.contentText=(TextView) view.findViewById(R.id.contxt_tv);
			holder.timeText=(TextView) view.findViewById(R.id.ftime_tv);
			holder.grayView = view.findViewById(R.id.gray_view);
			holder.redView = view.findViewById(R.id.red_view);
			holder.bottomView = view.findViewById(R.id.bottn_view);
			// These colours are captured right after inflation, before any setTextColor call, so
			// they hold the layout's own colours and let a recycled row drop the highlight.
			holder.contentColors = holder.contentText.getTextColors();
			holder.timeColors = holder.timeText.getTextColors();
			view.setTag(holder);
		}else{
			holder=(LogisticsHolder) view.getTag();
		}
		String content = logistic.getContext();
		String time = logistic.getFtime();
		holder.contentText.setText(content);
		holder.timeText.setText(time);
		// The last row hides its bottom line to end the timeline; with a single event, position 0
		// is also the last, and the branch below makes the line visible again.
		if(position == logistics.size()-1){
			holder.bottomView.setVisibility(View.INVISIBLE);
		}
		if(position == 0){
			//显示红色的
			holder.grayImage.setVisibility(View.GONE);
			holder.redImage.setVisibility(View.VISIBLE);
			holder.grayView.setVisibility(View.GONE);
			holder.redView.setVisibility(View.VISIBLE);
			holder.bottomView.setVisibility(View.VISIBLE);
			holder.contentText.setTextColor(context.getResources().getColor(R.color.search_category_normal));
			holder.timeText.setTextColor(context.getResources().getColor(R.color.item_black));
		}else{
			// Rows other than the first switch back to the gray views and the saved colours,
			// undoing the highlight a recycled first-row view may carry; bottomView is not changed
			// in this branch.
			holder.grayImage.setVisibility(View.VISIBLE);
			holder.redImage.setVisibility(View.GONE);
			holder.grayView.setVisibility(View.VISIBLE);
			holder.redView.setVisibility(View.GONE);
			holder.contentText.setTextColor(holder.contentColors);
			holder.timeText.setTextColor(holder.timeColors);
		}
		return view;
	}
	/**
	 * View cache stored as each row's tag, holding the looked-up children and the original text
	 * colours.
	 */
	class LogisticsHolder{
		ImageView grayImage;
		ImageView redImage;
		TextView contentText;
		TextView timeText;
		View bottomView;
		View spaceView;
		View grayView;
		View redView;
		ColorStateList contentColors;
		ColorStateList timeColors;
	}
	
	public void setLogistics(List<LogisticsBean> logistics) {
		this.logistics = logistics;
	}
}
