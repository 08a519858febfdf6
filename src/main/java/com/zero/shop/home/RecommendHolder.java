/*
 * Shows the five recommendation slots of a home row and routes their clicks. The constructor
 * stores the activity and the list, then bindViews looks up every slot's views. If the list has
 * items, bindData fills the slots and gives each one a click listener that holds its bean. A click
 * reaches handleItemClick, which either opens a link or requests a category and lets
 * CateGoodsCallBack open the goods screen.
 */
package com.zero.shop.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

public class RecommendHolder extends RecyclerView.ViewHolder {

	public View huodongLayout;
	public View qianggouLayout;
	public ImageView qianggouImage;
	public TextView qianggouName, qianggouDes;
	public View tuangouLayout;
	public ImageView tuangouImage;
	public TextView tuangouName, tuangouDes;
	public View gaofanLayout;
	public ImageView gaofanImage;
	public TextView gaofanName, gaofanDes;
	public View xinpinLayout;
	public ImageView xinpinImage;
	public TextView xinpinName, xinpinDes;
	public View tejiaLayout;
	public ImageView tejiaImage;
	public TextView tejiaName, tejiaDes;

	/**
	 * Package-visible so that CateGoodsCallBack can start activities from it.
	 */
	Activity activity;
	private List<RecommendBean> recommendList = new ArrayList<>();

	public RecommendHolder(View convertView, Activity activity, List<RecommendBean> recommendList) {
		super(convertView);
		// Both fields must be set before bindViews runs, because it reads recommendList and the
		// listeners it creates later use activity.
		this.activity = activity;
		this.recommendList = recommendList;
		this.bindViews(convertView);
	}

	private void bindViews(View convertView) {

		//初始化控件
		huodongLayout = convertView.findViewById(R.id.huodong_ll);
		qianggouLayout = convertView.findViewById(R.id.qianggou_rl);
		qianggouName = convertView.findViewById(R.id.qianggou_name_tv);
		qianggouDes = convertView.findViewById(R.id.qianggou_des_tv);
		qianggouImage = convertView.findViewById(R.id.qianggou_iv);
		tuangouLayout = convertView.findViewById(R.id.tuangou_rl);
		tuangouName = convertView.findViewById(R.id.tuangou_name_tv);
		tuangouDes = convertView.findViewById(R.id.tuangou_des_tv);
		tuangouImage = convertView.findViewById(R.id.tuangou_iv);
		gaofanLayout = convertView.findViewById(R.id.gaofan_rl);
		gaofanName = convertView.findViewById(R.id.gaofan_name_tv);
		gaofanDes = convertView.findViewById(R.id.gaofan_des_tv);
		gaofanImage = convertView.findViewById(R.id.gaofan_iv);
		xinpinLayout = convertView.findViewById(R.id.xinpin_rl);
		xinpinName = convertView.findViewById(R.id.xinpin_name_tv);
		xinpinDes = convertView.findViewById(R.id.xinpin_des_tv);
		xinpinImage = convertView.findViewById(R.id.xinpin_iv);
		tejiaLayout = convertView.findViewById(R.id.tejia_rl);
		tejiaName = convertView.findViewById(R.id.tejia_name_tv);
		tejiaDes = convertView.findViewById(R.id.tejia_des_tv);
		tejiaImage = convertView.findViewById(R.id.tejia_iv);

		//补充数据
		if (recommendList != null && recommendList.size() > 0) {
			bindData(recommendList);
		}
	}

	private void bindData(List<RecommendBean> recommendList) {
		//0--1--3--2--4
		if (recommendList.get(0) != null) {
			final RecommendBean bean = recommendList.get(0);
			String name = bean.getName();

			// A name like "Deal|Today only" puts "Deal" in the name view and "Today only" in the
			// description. A name without "|", or one like "Deal|" (split drops the trailing empty
			// part), leaves both views unchanged.
			if (name.contains("|")) {
				if (name.split("\\|").length > 1) {
					String one = name.split("\\|")[0];
					String two = name.split("\\|")[1];
					qianggouName.setText(one);
					qianggouDes.setText(two);
				}
			}
			// The image is requested only when a URL is present, and it uses the app-wide bitmap
			// options.
			if (bean.getImage() != null) {
				ImageLoader.getInstance().displayImage(
						bean.getImage(),
						qianggouImage, App.getInstance().getBitmapOptions());
			}
			// The listener keeps this slot's bean, so a click acts on the item as it was when it
			// was bound.
			qianggouLayout.setOnClickListener(new QianggouClickListener(this, bean));
		}

		if (recommendList.size() > 1 && recommendList.get(1) != null) {
			final RecommendBean bean = recommendList.get(1);
			String name = bean.getName();
			if (name.contains("|")) {
				if (name.split("\\|").length > 1) {
					String one = name.split("\\|")[0];
					String two = name.split("\\|")[1];
					tuangouName.setText(one);
					tuangouDes.setText(two);
				}
			}
			if (bean.getImage() != null) {
				ImageLoader.getInstance().displayImage(
						bean.getImage(),
						tuangouImage, App.getInstance().getBitmapOptions());
			}
			tuangouLayout.setOnClickListener(new TuangouClickListener(this,bean));
		}
		if (recommendList.size() > 3 && recommendList.get(3) != null) {
			final RecommendBean bean = recommendList.get(3);
			String name = bean.getName();
			if (name.contains("|")) {
				if (name.split("\\|").length > 1) {
					String one = name.split("\\|")[0];
					String two = name.split("\\|")[1];
					gaofanName.setText(one);
					gaofanDes.setText(two);
				}
			}
			if (bean.getImage() != null) {
				ImageLoader.getInstance().displayImage(
						bean.getImage(),
						gaofanImage, App.getInstance().getBitmapOptions());
			}
			gaofanLayout.setOnClickListener(new GaofanClickListener(this,bean));
		}

		if (recommendList.size() > 2 && recommendList.get(2) != null) {
			final RecommendBean bean = recommendList.get(2);
			String name = bean.getName();
			if (name.contains("|")) {
				if (name.split("\\|").length > 1) {
					String one = name.split("\\|")[0];
					String two = name.split("\\|")[1];
					xinpinName.setText(one);
					xinpinDes.setText(two);
				}
			}
			if (bean.getImage() != null) {
				ImageLoader.getInstance().displayImage(
						bean.getImage(),
						xinpinImage, App.getInstance().getBitmapOptions());
			}
			xinpinLayout.setOnClickListener(new XinpinClickListener(this,bean));
		}

		if (recommendList.size() > 4 && recommendList.get(4) != null) {
			final RecommendBean bean = recommendList.get(4);
			String name = bean.getName();
			if (name.contains("|")) {
				if (name.split("\\|").length > 1) {
					String one = name.split("\\|")[0];
					String two = name.split("\\|")[1];
					tejiaName.setText(one);
					tejiaDes.setText(two);
				}
			}
			if (bean.getImage() != null) {
				ImageLoader.getInstance().displayImage(
						bean.getImage(),
						tejiaImage, App.getInstance().getBitmapOptions());
			}
			tejiaLayout.setOnClickListener(new TejiaClickListener(this, bean));
		}
	}

	/**
	 * Chooses the action from recObject. A value containing "http" is a link whose handling
	 * depends on type; any other value is read as a "key|number" pair.
	 */
	void handleItemClick(RecommendBean recommendBean) {
		if (recommendBean.getRecObject().contains("http")) {
			if (recommendBean.getType() == 1) {
				// Type 1 opens the link inside the app. The title extra is the part of the name
				// before "|", or the whole name when it has no "|".
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("url", recommendBean.getRecObject());
				String name = recommendBean.getName();
				if (name.contains("|")) {
					String two = name.split("\\|")[0];
					// A name like "Deal|" splits into one part, so no title extra is sent.
					if (name.split("\\|").length > 1) {
						intent.putExtra("title", two);
					}
				} else {
					intent.putExtra("title", name);
				}
				activity.startActivity(intent);
			} else if (recommendBean.getType() == 2) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(recommendBean.getRecObject());
				intent.setData(content_url);
				activity.startActivity(intent);
			}
		} else {
			// For recObject "12|3" and name "Shoes|Sale", this requests key "12" with value 3 and
			// the category name "Shoes".
			if (recommendBean.getRecObject().contains("|")) {
				String[] recList = recommendBean.getRecObject().split("\\|");
				String name = recommendBean.getName();
				if (name.contains("|")) {
					String one = name.split("\\|")[0];
					name = one;
				}
				if (recList != null && recList.length > 1) {
					String key = recList[0];
					int value = Integer.parseInt(recList[1]);
					// The request is sent only when the key is non-empty and the value is above
					// zero.
					if (!TextUtils.isEmpty(key) && value > 0)
						loadCateGoods(key, value, name);
				}
			}
		}
	}

	/**
	 * The reply arrives later in CateGoodsCallBack. That callback receives this holder for its
	 * activity, the number to match as position, and the display name.
	 */
	private void loadCateGoods(String cId, int position, String cateName) {
		ApiClient.getInstance().selectItemCId(cId, new CateGoodsCallBack(this, position, cateName));
	}
}
