/*
 * Shows recommendation entries as cells with an image and a name, and sends a tap on a cell to the
 * matching screen. getView binds each entry and attaches a listener that calls openRecommend with
 * that entry. openRecommend first checks whether recObject contains "http". Link entries open in
 * WebActivity or through the system VIEW action, depending on type. Other entries decode their
 * goods JSON and open either a list of several goods or a single good's detail.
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
import com.zero.shop.activity.GoodDetailActivity;
import com.zero.shop.activity.RecommendGoodsActivity;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.main.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HorizontalRecommendAdapter extends BaseAdapter {

	private Context context;

	public HorizontalRecommendAdapter(Context context) {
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
		HorizontalHolder holder;

		if (null == convertView) {
			holder = new HorizontalHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_horizental_listview, parent, false);
			holder.container = convertView.findViewById(R.id.content);
			holder.image = (ImageView) convertView.findViewById(R.id.image_iv);
			holder.name = (TextView) convertView
					.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		} else {
			holder = (HorizontalHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(item.getImage(), holder.image, App.getInstance().getBitmapOptions());
		holder.name.setText(item.getName());

		// The whole content container is the tap target, and its listener is replaced on each bind
		// so a recycled cell opens the entry it now shows.
		holder.container.setOnClickListener(new HorizontalClickListener(item));

		return convertView;
	}

	private class HorizontalClickListener implements View.OnClickListener {

		private final RecommendBean bean;

		HorizontalClickListener(RecommendBean bean) {

			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			openRecommend(bean);

		}

	}

	private class HorizontalTypeToken extends
			TypeToken<List<RecommendGoodDetailBean>> {
	}

	private void openRecommend(RecommendBean bean) {
		// Any recObject that contains "http" anywhere counts as a link; types other than 1 and 2
		// do nothing in this branch.
		if (bean.getRecObject().contains("http")) {
			if (bean.getType() == 1) {
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", bean.getRecObject());
				intent.putExtra("title", bean.getName());
				context.startActivity(intent);
			} else if (bean.getType() == 2) {
				Intent intent = new Intent();
				// Hands the URL to the system VIEW action, which lets Android choose the app.
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(bean.getRecObject());
				intent.setData(content_url);
				context.startActivity(intent);
			}
		} else {
			Gson gson = new Gson();
			// Starts empty, so when parsing throws, the catch leaves this empty list and no branch
			// below opens anything; a null result from Gson also opens nothing.
			List<RecommendGoodDetailBean> recList = new ArrayList<RecommendGoodDetailBean>();

			try {
				recList = gson.fromJson(bean.getItems(),
						new HorizontalTypeToken().getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Two or more goods open RecommendGoodsActivity with the whole list and with recObject
			// under "recids"; exactly one good opens GoodDetailActivity; zero goods open nothing.
			if (null != recList && recList.size() > 1) {
				String title = bean.getRecObject();
				Intent intent = new Intent();
				// The cast relies on the list Gson built being Serializable.
				intent.putExtra("recids_list", (Serializable) recList);
				intent.putExtra("recids", title);
				intent.setClass(context, RecommendGoodsActivity.class);
				context.startActivity(intent);
			} else if (null != recList && recList.size() == 1) {
				RecommendGoodDetailBean bean1 = recList.get(0);
				Intent intent = new Intent(context, GoodDetailActivity.class);
				intent.putExtra("recid", bean1.getItemId());
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Caches child views once per inflated cell.
	 */
	class HorizontalHolder {
		ImageView image;
		TextView name;
		View container;
	}

	/**
	 * Replaces the reference only; the caller has to notify the adapter.
	 */
	public void setData(List<RecommendBean> items) {
		this.items = items;
	}

}
