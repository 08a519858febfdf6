/*
 * Binds recommendation entries into rows that each show one good: its image, its title, a market
 * price and a sale price split into a whole part and a fraction. For each row, getView decodes the
 * entry's goods JSON and shows only the first good. Inflated rows are reused through a holder kept
 * in the view tag. Tapping a row opens NiceGoodDetailActivity for that good's item id.
 */
package com.zero.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DisplayUtil;
import com.zero.shop.tool.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountGoodAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and, from the click listeners, to start the detail activity.
	 */
	Activity activity;

	private List<RecommendBean> items = new ArrayList<RecommendBean>();

	public DiscountGoodAdapter(Activity activity) {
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
		// The goods JSON is parsed on every bind with no catch, so malformed JSON throws here;
		// an empty array or a null result from Gson leaves good null.
		final RecommendBean item = (RecommendBean) getItem(position);
		DiscountGoodHolder holder;
		Gson gson =new Gson();
		List<RecommendGoodDetailBean> recList = gson.fromJson(item.getItems(), new DiscountGoodTypeToken().getType() );
		
		// Any goods after the first in the array are ignored.
		final RecommendGoodDetailBean good = (null == recList || recList.isEmpty()) ? null : recList.get(0);
		
		if (null == convertView) {
			holder = new DiscountGoodHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_dis_good, parent, false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.good_image_iv);
			holder.title = (TextView) convertView.findViewById(R.id.good_name_tv);
			holder.price = (TextView) convertView.findViewById(R.id.good_price_tv);
			holder.marketPrice = (TextView) convertView
					.findViewById(R.id.market_price_tv);
			holder.discountPrice = (TextView) convertView
					.findViewById(R.id.good_price_after_tv);

			// The image becomes a square with DisplayUtil.getImageSize on each side; this is set
			// only when a row is first inflated, and recycled rows keep it.
			android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
					DisplayUtil.getImageSize(activity),
					DisplayUtil.getImageSize(activity));
			holder.image.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (DiscountGoodHolder) convertView.getTag();
		}

		// When good is null nothing below runs, so a recycled row keeps the previous item's image,
		// texts and click listener.
		if (null != good) {

			ImageLoader.getInstance().displayImage(good.getMainImg(),
					holder.image, App.getInstance().getBitmapOptions());
			holder.title.setText(good.getTitle());

			String t = DecimalUtil.formatTwoDecimals(good.getMarketPrice() + "");

			// The market price shows only its whole part: a formatted value such as 199.90 splits
			// into 199 and 90, and the label gets 199.
			if (t.contains(".")) {
				String[] text = t.split("\\.");
				if (null != text && text.length > 0) {
					String yuan = text[0];
					holder.marketPrice.setText("市场价¥" + yuan);
				}
			} else {
				holder.marketPrice.setText("市场价¥" + t);
			}

			String text1 = DecimalUtil.formatTwoDecimals(good.getSalePrice()
					+ "");

			// the fraction part is shown separately and hidden when it is "0"
			if (text1.contains(".")) {
				// For a formatted sale price such as 12.50, price gets 12 and discountPrice shows
				// .50.
				String[] text = text1.split("\\.");
				if (null != text && text.length > 0) {
					String yuan = text[0];
					String jiao = text[1];
					holder.price.setText(yuan);
					if (jiao.equals("0")) {
						holder.discountPrice.setVisibility(View.GONE);
					} else {
						holder.discountPrice.setVisibility(View.VISIBLE);
						holder.discountPrice.setText("." + jiao);
					}
				}
			} else {
				holder.price.setText(text1);
				holder.discountPrice.setVisibility(View.GONE);
			}

			// A new listener is set on every bind, so a recycled row opens the good it now shows
			// rather than the one it was built for.
			convertView.setOnClickListener(new DiscountGoodClickListener(good));

		}
		return convertView;
	}

	/**
	 * Holds the good captured at bind time; onClick sends its item id under the "recid" extra.
	 */
	private class DiscountGoodClickListener implements View.OnClickListener {

		private final RecommendGoodDetailBean good;

		DiscountGoodClickListener(RecommendGoodDetailBean good) {

			this.good = good;
		}

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(activity, NiceGoodDetailActivity.class);
			intent.putExtra("recid", good.getItemId());
			activity.startActivity(intent);

		}

	}

	/**
	 * A named subclass keeps the full List<RecommendGoodDetailBean> type available to Gson at
	 * runtime.
	 */
	private class DiscountGoodTypeToken extends
			TypeToken<List<RecommendGoodDetailBean>> {
	}

	/**
	 * Only the reference is replaced; the caller has to notify the adapter for the rows to
	 * refresh.
	 */
	public void setData(List<RecommendBean> items) {
		this.items = items;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	private class DiscountGoodHolder {
		private ImageView image;
		private TextView title;
		private TextView price;
		private TextView marketPrice;
		private TextView discountPrice;
	}

}
