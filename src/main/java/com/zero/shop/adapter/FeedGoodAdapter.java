/*
 * Binds GoodItemBean items to item_dis_good rows with an image, a title, an integer market price,
 * a split sale price and a collect icon. getView reuses views through a FeedGoodHolder tag. A row
 * tap goes to FeedNiceClickListener. An icon tap goes through FeedCollectClickListener to
 * collectGood, which sends the request through ApiClient and lets CollectCallback repaint the
 * icon. setGoods swaps the list without notifying observers, and getCount and getItem use the list
 * without a null check.
 */
package com.zero.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;
import com.zero.shop.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedGoodAdapter extends BaseAdapter {
	private List<GoodItemBean> goods = new ArrayList<GoodItemBean>();
	Activity activity;
	private CollectListener listener;

	public FeedGoodAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GoodItemBean good = (GoodItemBean) getItem(position);
		FeedGoodHolder holder = null;
		if (view == null) {
			holder = new FeedGoodHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.item_dis_good, parent, false);
			holder.imageView = (ImageView) view
					.findViewById(R.id.good_image_iv);
			holder.nameText = (TextView) view.findViewById(R.id.good_name_tv);
			holder.priceText = (TextView) view.findViewById(R.id.good_price_tv);
			holder.marketText = (TextView) view
					.findViewById(R.id.market_price_tv);
			holder.priceAfterText = (TextView) view
					.findViewById(R.id.good_price_after_tv);
			holder.collectIcon = (ImageView) view
					.findViewById(R.id.jinpin_iv);
			// The square image side comes from DensityUtil.getImageWidth and is applied only when
			// the view is first inflated.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					DensityUtil.getImageWidth(activity), DensityUtil.getImageWidth(activity));
			holder.imageView.setLayoutParams(params);

			view.setTag(holder);
		} else {
			holder = (FeedGoodHolder) view.getTag();
		}

		if (good != null) {
			ImageLoader.getInstance().displayImage(good.getMainImg(), holder.imageView,
					App.getInstance().getDisplayOptions());

			holder.nameText.setText(good.getTitle());
			String marketPrice = DecimalUtil.formatOneDecimal(good
					.getMarketPrice() + "");
			// The market price is trimmed to its integer part: a formatted 99.9 becomes the text
			// 市场价¥99.
			if (marketPrice.contains(".")) {
				String[] arr = marketPrice.split("\\.");
				if (arr != null && arr.length > 0) {
					String price = arr[0];
					holder.marketText.setText("市场价¥" + price);
				}
			} else {
				holder.marketText.setText("市场价¥" + marketPrice);
			}

			String price = DecimalUtil.formatOneDecimal(good.getSalePrice()
					+ "");
			// A sale price of 19.5 puts 19 in priceText and .5 in priceAfterText; for 19.0, or for
			// a text without a dot, the fraction view is hidden.
			if (price.contains(".")) {
				String[] arr = price.split("\\.");
				if (arr != null && arr.length > 0) {
					String pri = arr[0];
					String pri2 = arr[1];
					holder.priceText.setText(pri);
					if (pri2.equals("0")) {
						holder.priceAfterText.setVisibility(View.GONE);
					} else {
						holder.priceAfterText.setVisibility(View.VISIBLE);
						holder.priceAfterText.setText("." + pri2);
					}
				}
			} else {
				holder.priceText.setText(price);
				holder.priceAfterText.setVisibility(View.GONE);
			}
			view.setOnClickListener(new FeedNiceClickListener(this, good));
		}
		// This runs for every row, outside the null check, so each bind resets the icon to the
		// collected drawable and rebinds its click to the current item; the server reply may
		// switch the drawable later.
		holder.collectIcon.setVisibility(View.VISIBLE);
		holder.collectIcon.setBackgroundResource(R.drawable.icon_have_collect);
		holder.collectIcon.setOnClickListener(new FeedCollectClickListener(this,
				good, holder));
		return view;
	}

	public void setGoods(List<GoodItemBean> goods) {
		this.goods = goods;
	}

	class FeedGoodHolder {
		private ImageView imageView;
		private TextView nameText;
		private TextView priceText;
		private TextView marketText;
		private TextView priceAfterText;
		ImageView collectIcon;
	}
	
	
	/**
	 * Sends the current App.userId and the item id as text; the outcome only changes the given
	 * button, and the list itself is not refreshed.
	 */
	final void collectGood(GoodItemBean good, ImageView button) {
		ApiClient.getInstance().addCollect(App.userId, good.getItemId() + "",
				new CollectCallback(this, button));
	}
	
	public interface CollectListener{
		void onCollect(GoodItemBean good);
	}

	public CollectListener getListener() {
		return listener;
	}

	public void setListener(CollectListener listener) {
		this.listener = listener;
	}
	
}
