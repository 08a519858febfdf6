/*
 * Lists vouchers from setData with their amount and minimum spend. A single flag passed with the
 * list marks every row of that list as no longer usable, so usable and unusable vouchers are shown
 * by separate setData calls.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.bean.RedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金券列表；不可用的券标为已失效
 */
public class CashMoneyAdapter extends BaseAdapter{

	Context context;
	private List<RedBean> items = new ArrayList<RedBean>();
	/** 不可用的券 */
	private boolean notUsable = false;

	public CashMoneyAdapter(Context context){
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
		RedBean bean = items.get(position);
		ViewHolder viewHolder = null;
		// The holder is stored in the tag when a row is inflated and fetched again when the row is
		// recycled.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_listview, parent, false);
			viewHolder.money = (TextView) convertView.findViewById(R.id.cash_number_tv);
			viewHolder.lowMoney = (TextView) convertView.findViewById(R.id.how_much_to_use_tv);
			viewHolder.haveUse = (TextView) convertView.findViewById(R.id.have_use_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.money.setText(bean.getMoney());
		// Example: a minimum of "100" reads "满100元可用".
		viewHolder.lowMoney.setText("满" + bean.getLowMoney() + "元可用");
		// Set on every bind, because a recycled row may still show the state from a list loaded
		// with the other flag value.
		viewHolder.haveUse.setVisibility(notUsable ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied.
	 */
	public void setData(List<RedBean> items, boolean notUsable) {
		this.items = items;
		// Doesn't call notifyDataSetChanged; the caller must do so after changing the list or the
		// flag.
		this.notUsable = notUsable;
	}

	private class ViewHolder{
		TextView money;
		TextView lowMoney;
		TextView haveUse;
	}
}
