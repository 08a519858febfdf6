/*
 * Lists recommended group-buy goods, showing the first good of each recommendation with its image,
 * title, group price, market price and group size. Each recommendation's goods come as JSON text
 * that Gson parses into RecommendGoodDetailBean2, whose diyitem is already an object holding the
 * group size. Tapping the whole row opens the group-buy detail page through
 * PinTuanGoodClickListener, which starts it from the Activity this adapter holds.
 */
package com.zero.shop.adapter;

import android.app.Activity;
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
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean2;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的拼团商品：每个推荐的第一件商品，团价、市场价、几人团，点击打开拼团详情
 */
public class RecommendGoodsAdapter extends BaseAdapter{

	/**
	 * This is kept as an Activity, not a plain Context, because PinTuanGoodClickListener starts
	 * the detail screen from it.
	 */
	Activity activity;
	private List<RecommendBean> items = new ArrayList<RecommendBean>();

	public RecommendGoodsAdapter(Activity activity){
		this.activity = activity;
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
		// The callbacks keep only recommendations with at least one good.
		List<RecommendGoodDetailBean2> goods = new Gson().fromJson(items.get(position).getItems(),
				new TypeToken<List<RecommendGoodDetailBean2>>(){}.getType());
		RecommendGoodDetailBean2 good = goods.get(0);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_pintuan_recommend_good, parent, false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.good_image_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.good_name_tv);
			viewHolder.price = (TextView) convertView.findViewById(R.id.good_price_tv);
			viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.market_price_tv);
			viewHolder.manNumber = (TextView) convertView.findViewById(R.id.man_number_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(good.getMainImg(), viewHolder.image, App.getInstance().getGoodImageOptions());
		viewHolder.name.setText(good.getTitle());
		viewHolder.price.setText("¥" + DecimalUtil.formatTwoDecimals(good.getSalePrice() + ""));
		viewHolder.marketPrice.setText("市场价¥" + DecimalUtil.formatTwoDecimals(good.getMarketPrice() + ""));
		// The group size comes from the parsed diyitem object, for example 3 gives "3人团"; every
		// shown good needs a diyitem in its JSON for this call to succeed.
		viewHolder.manNumber.setText(good.getDiyitem().getNum() + "人团");
		// The listener is set on the row itself, so it replaces the previous one when the row is
		// recycled.
		convertView.setOnClickListener(new PinTuanGoodClickListener(this, good));
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied.
	 */
	public void setData(List<RecommendBean> items) {
		// No refresh happens here; the caller must call notifyDataSetChanged after setting a new
		// list.
		this.items = items;
	}

	private class ViewHolder{
		ImageView image;
		TextView name;
		TextView price;
		TextView marketPrice;
		TextView manNumber;
	}
}
