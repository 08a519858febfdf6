/*
 * Lists the open group buys other users started, each row showing the leader's avatar and
 * nickname, how many people are still missing and a join button. Each group's member list arrives
 * as JSON text in its diyitem field and is parsed with Gson every time the row is bound. A tap on
 * join goes through JoinPinTuanClickListener to the OnPinTuanClickListener the screen set, the
 * only way this adapter hands data back out.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.OtherPinTuanBean;
import com.zero.shop.bean.OtherPintuanInfroBean;
import com.zero.shop.main.App;

import java.util.List;

/**
 * 别人开的团：团长、还差几人，点击去参团
 */
public class OtherPinTuanAdapter extends BaseAdapter{

	Context context;
	/** null when there is no open group */
	private List<OtherPinTuanBean> items;
	OnPinTuanClickListener listener;

	public OtherPinTuanAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so a list bound before setData, or given null, stays
		// empty.
		return items == null ? 0 : items.size();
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
		OtherPinTuanBean pinTuan = items.get(position);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_kaituan_man_listview, parent, false);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.tuanzhang_head_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tuanzhang_name_tv);
			viewHolder.leftMan = (TextView) convertView.findViewById(R.id.left_man_tv);
			viewHolder.join = convertView.findViewById(R.id.open_with_rl);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// diyitem holds the members as a JSON list; the first one is the leader.
		List<OtherPintuanInfroBean> members = new Gson().fromJson(pinTuan.getDiyitem(),
				new TypeToken<List<OtherPintuanInfroBean>>(){}.getType());
		// Only the first member is read, so the JSON must hold at least one entry or get(0) fails.
		ImageLoader.getInstance().displayImage(members.get(0).getUserImg(), viewHolder.head, App.getInstance().getThumbnailOptions());
		viewHolder.name.setText(members.get(0).getUsernick());
		// getNum is shown directly as the count still needed, for example 2 gives "还差2人成团".
		viewHolder.leftMan.setText("还差" + pinTuan.getNum() + "人成团");
		// A new listener is set on every bind, so a recycled row never keeps the previous group as
		// its click target.
		viewHolder.join.setOnClickListener(new JoinPinTuanClickListener(this, pinTuan));
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied; null shows nothing.
	 */
	public void setData(List<OtherPinTuanBean> items) {
		// No refresh happens here; the caller must call notifyDataSetChanged after setting a new
		// list.
		this.items = items;
	}

	public void setListener(OnPinTuanClickListener listener) {
		this.listener = listener;
	}

	public interface OnPinTuanClickListener {
		void onPinTuanClick(OtherPinTuanBean otherPinTuan);
	}

	private class ViewHolder{
		ImageView head;
		TextView name;
		TextView leftMan;
		View join;
	}
}
