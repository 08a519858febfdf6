/*
 * Shows recommendation entries as cells with an image, a title and a price, where the title and
 * price are both packed into the entry's name. getView splits the name, loads the image and
 * attaches a listener on the content area that calls openRecommend. openRecommend dispatches on
 * type alone: 1 opens WebActivity and 2 uses the VIEW action. Type 3 decodes the goods JSON and
 * opens a goods list or a single good's detail, or shows a toast when the list is empty. Other
 * types do nothing.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.activity.RecommendGoodsActivity;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendNiceAdapter extends BaseAdapter {

	private Context context;

	public RecommendNiceAdapter(Context context) {
		this.context = context;
	}

	private List<RecommendBean> items = new ArrayList<RecommendBean>();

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
		final RecommendBean item = (RecommendBean) getItem(position);
		NiceGoodHolder holder;

		if (null == convertView) {
			holder = new NiceGoodHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_nice_good, parent, false);
			holder.content = convertView.findViewById(R.id.content_ll);
			holder.image = (ImageView) convertView
					.findViewById(R.id.good_image_iv);
			holder.name = (TextView) convertView.findViewById(R.id.good_name_tv);
			holder.price = (TextView) convertView
					.findViewById(R.id.good_money_tv);
			// Bold text is set once when the cell is inflated and stays with the view when it is
			// recycled.
			holder.price.getPaint().setFakeBoldText(true);
			convertView.setTag(holder);
		} else {
			holder = (NiceGoodHolder) convertView.getTag();
		}

		if (item != null) {
			// the name holds "title|price"
			String name = item.getName();
			String title = "";
			String price = "";
			// For example, "Sneakers|199" gives the title Sneakers and the price 199, while
			// "Sneakers|" gives an empty price because limit -1 keeps the trailing empty piece.
			// With "a|b|c" only a and b are used, and without a bar the whole name becomes the
			// title and the price is set empty.
			if (name.contains("|")) {
				title = name.split("\\|", -1)[0];
				price = name.split("\\|", -1)[1];
			} else {
				title = name;

			}
			holder.name.setText(title);
			holder.price.setText(price);
		}
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
				item.getImage(), holder.image,
				App.getInstance().getBitmapOptions());

		// Reset on each bind so a recycled cell opens the entry it now shows.
		holder.content.setOnClickListener(new NiceGoodClickListener(item));

		return convertView;
	}

	private class NiceGoodClickListener implements View.OnClickListener {

		private final RecommendBean bean;

		NiceGoodClickListener(RecommendBean bean) {

			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			openRecommend(bean);

		}

	}

	private class NiceGoodListTypeToken extends
			TypeToken<List<RecommendGoodDetailBean>> {
	}

	private void openRecommend(RecommendBean bean) {
		// No "http" check is made here: recObject is used as the URL for types 1 and 2 and as the
		// list title for type 3.
		if (bean.getType() == 1) {
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("url", bean.getRecObject());
			intent.putExtra("title", bean.getName());
			context.startActivity(intent);
		} else if (bean.getType() == 2) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(bean.getRecObject());
			intent.setData(content_url);
			context.startActivity(intent);
		} else if (bean.getType() == 3) {
			Gson gson = new Gson();
			// Stays empty when parsing throws, so a parse failure leads to the toast below instead
			// of opening a screen.
			List<RecommendGoodDetailBean> recList = new ArrayList<RecommendGoodDetailBean>();

			try {
				recList = gson.fromJson(bean.getItems(),
						new NiceGoodListTypeToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Two or more goods open RecommendGoodsActivity with the list, cast on the assumption
			// that it is Serializable, and with recObject under "recids"; one good opens
			// NiceGoodDetailActivity under "recid".
			if (null != recList && recList.size() > 1) {
				String title = bean.getRecObject();
				Intent intent = new Intent();
				intent.putExtra("recids_list", (Serializable) recList);
				intent.putExtra("recids", title);
				intent.setClass(context, RecommendGoodsActivity.class);
				context.startActivity(intent);
			} else if (null != recList && recList.size() == 1) {
				RecommendGoodDetailBean bean1 = recList.get(0);
				Intent intent = new Intent(context,
						NiceGoodDetailActivity.class);
				intent.putExtra("recid", bean1.getItemId());
				context.startActivity(intent);
			} else if (null != recList && recList.size() == 0) {
				ToastUtil.showToast("该商品已下架");
			}
		}
	}

	/**
	 * Replaces the reference only; the caller has to notify the adapter.
	 */
	public void setData(List<RecommendBean> items) {
		this.items = items;
	}

	/**
	 * Caches child views once per inflated cell.
	 */
	private class NiceGoodHolder {
		private View content;
		private ImageView image;
		private TextView name;
		private TextView price;
	}

}
