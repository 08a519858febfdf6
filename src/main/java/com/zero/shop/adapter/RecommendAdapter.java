/*
 * Lists recommendations for the 收徒赚钱 page, showing only the first good inside each one: its image,
 * title, sale price and a share button. A recommendation carries its goods as JSON text, which
 * Gson parses into RecommendGoodDetailBean on every bind. Tapping share creates a
 * ShareNowClickListener that calls back through the OnShareListener the screen registered, handing
 * over the good rather than the recommendation.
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
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收徒赚钱：每个推荐的第一件商品，点击立即分享
 */
public class RecommendAdapter extends BaseAdapter{

	Context context;
	private List<RecommendBean> items = new ArrayList<RecommendBean>();
	OnShareListener shareListener;

	public RecommendAdapter(Context context){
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
		// The callback keeps only recommendations with at least one good.
		List<RecommendGoodDetailBean> goods = new Gson().fromJson(items.get(position).getItems(),
				new TypeToken<List<RecommendGoodDetailBean>>(){}.getType());
		// Index 0 is the only good that is displayed or shared; any further goods in the JSON are
		// ignored.
		RecommendGoodDetailBean good = goods.get(0);
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fenxiao_shoutu, parent, false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.good_image_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.good_name_tv);
			viewHolder.price = (TextView) convertView.findViewById(R.id.sale_price_tv);
			viewHolder.share = convertView.findViewById(R.id.share_now_ll);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(good.getMainImg(), viewHolder.image, App.getInstance().getGoodImageOptions());
		viewHolder.name.setText(good.getTitle());
		// The sale price is concatenated into text, formatted by DecimalUtil.formatTwoDecimals and
		// prefixed with ¥, with no plus sign, unlike the earnings in DivideRecordAdapter.
		viewHolder.price.setText("¥" + DecimalUtil.formatTwoDecimals(good.getSalePrice() + ""));
		// A fresh listener on every bind keeps a recycled row from sharing the good it showed
		// before.
		viewHolder.share.setOnClickListener(new ShareNowClickListener(this, good));
		return convertView;
	}

	/**
	 * The caller's list is kept, not copied.
	 */
	public void setItems(List<RecommendBean> items) {
		// No refresh happens here; the caller must call notifyDataSetChanged after setting a new
		// list.
		this.items = items;
	}

	public void setOnShareListener(OnShareListener shareListener) {
		// This must be set before any share tap, because ShareNowClickListener reads the field at
		// click time.
		this.shareListener = shareListener;
	}

	public interface OnShareListener {
		void onShare(RecommendGoodDetailBean item);
	}

	private class ViewHolder{
		ImageView image;
		TextView name;
		TextView price;
		View share;
	}
}
