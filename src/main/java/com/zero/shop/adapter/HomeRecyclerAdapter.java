/*
 * Drives a home screen RecyclerView in which positions 0 to 4 are fixed sections and every later
 * position is a goods row. onCreateViewHolder builds a dedicated holder for each section and hands
 * it the matching list from homeBean when it is created. onBindViewHolder binds only
 * GoodViewHolder rows. A goods row takes the entry at its own position in recommends, decodes that
 * entry's goods JSON and shows the first good's image, title and prices. Tapping the good's image
 * opens NiceGoodDetailActivity for that good.
 */
package com.zero.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.bean.HomeBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.RecommendGoodDetailBean;
import com.zero.shop.home.BannerHolder;
import com.zero.shop.home.BannerViewHolder;
import com.zero.shop.home.GoodViewHolder;
import com.zero.shop.home.HomeTopViewHolder;
import com.zero.shop.home.NiceGoodsHolder;
import com.zero.shop.home.RecommendHolder;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	/**
	 * Each section type equals the position it is used at; TYPE_GOOD covers every position from 5
	 * on.
	 */
	private final static int TYPE_VIEWPAGER=0;
	private final static int TYPE_FOUR=1;
	private final static int TYPE_ACTIVITY=2;
	private final static int TYPE_ZERO_RECOMMEND=3;
	private final static int TYPE_NICE_RECOMMEND=4;
	private final static int TYPE_GOOD=5;
	
	
	Activity activity;
	
	private List<RecommendBean> recommends=new ArrayList<RecommendBean>();
	
	/**
	 * Supplies the section lists, which are read only in onCreateViewHolder.
	 */
	private HomeBean homeBean;
	
	public HomeRecyclerAdapter(Activity activity,HomeBean homeBean) {
		this.activity = activity;
		this.homeBean=homeBean;
	}
	
	/**
	 * Positions map straight to types: 0 to 4 give the section types, and any other value,
	 * negatives included, gives 5.
	 */
	@Override
	public int getItemViewType(int position) {
		int flag = 1;
		
		if (position == 0){
			flag=0;
		}else if(position==1){
			flag = 1;
		}else if (position==2){
			flag=2;
		}else if(position ==3){
			flag=3;
		}else if(position ==4){
			flag=4;
		}else{
			flag=5;
		}
		return flag;
		
	}

	@Override
	public int getItemCount() {

		// The count is just the recommendation list's size: the caller puts five nulls in front for
		// the section headers at positions 0 to 4.
		return recommends != null ? recommends.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Section holders fail this test and are left as they were built, so their content comes
		// only from the lists they received at creation.
		if (holder instanceof GoodViewHolder) {
			// The list is indexed by the adapter position with no offset, so list entries must
			// line up one-to-one with positions.
			final RecommendBean recommend = recommends.get(position);
			Gson gson =new Gson();
			// Parsing has no catch; malformed goods JSON throws during binding, while an empty or
			// missing array leaves the row unbound.
			List<RecommendGoodDetailBean> recList =gson.fromJson(recommend.getItems(), new HomeGoodTypeToken().getType() );
			
			// Only the first good is shown; when there is none, the holder keeps whatever an
			// earlier bind set.
			RecommendGoodDetailBean good = (recList != null && !recList.isEmpty()) ? recList.get(0) : null;
			
			if (null != good) {

				// Only goodImage gets a click listener, and it is replaced on each bind so a
				// recycled row opens the good it now shows.
				ImageLoader.getInstance().displayImage(good.getMainImg(),
						((GoodViewHolder) holder).goodImage, App.getInstance().getBitmapOptions());
				((GoodViewHolder) holder).goodName.setText(good.getTitle());

				String t = DecimalUtil.formatTwoDecimals(good.getMarketPrice() + "");

				// Only the whole part of the market price is shown; for a formatted 199.90 the
				// label gets 199.
				if (t.contains(".")) {
					String[] text = t.split("\\.");
					if (null != text && text.length > 0) {
						String yuan = text[0];
						((GoodViewHolder) holder).marketPrice.setText("市场价¥" + yuan);
					}
				} else {
					((GoodViewHolder) holder).marketPrice.setText("市场价¥" + t);
				}

				String text1 = DecimalUtil.formatTwoDecimals(good.getSalePrice()
						+ "");

				// A formatted sale price such as 12.50 goes out as 12 in goodPrice and .50 in
				// priceAfter; the suffix is hidden when there is no dot or when the fraction is
				// the string "0".
				if (text1.contains(".")) {
					String[] text = text1.split("\\.");
					if (null != text && text.length > 0) {
						String yuan = text[0];
						String jiao = text[1];
						((GoodViewHolder) holder).goodPrice.setText(yuan);
						if (jiao.equals("0")) {
							((GoodViewHolder) holder).priceAfter.setVisibility(View.GONE);
						} else {
							((GoodViewHolder) holder).priceAfter.setVisibility(View.VISIBLE);
							((GoodViewHolder) holder).priceAfter.setText("." + jiao);
						}
					}
				} else {
					((GoodViewHolder) holder).goodPrice.setText(text1);
					((GoodViewHolder) holder).priceAfter.setVisibility(View.GONE);
				}

				((GoodViewHolder) holder).goodImage.setOnClickListener(new HomeGoodClickListener(good));

			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// viewType is mapped once more; 0..4 stay as they are, anything else becomes TYPE_GOOD
		int type = getItemViewType(viewType);

		View view = null;

		RecyclerView.ViewHolder holder = null;

		// getItemViewType yields only 0 to 5, so one of these branches always matches and holder
		// is never returned null.
		if (type == TYPE_VIEWPAGER) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.home_recyclerview_viewpager_layout, null);
			holder = new BannerViewHolder(view,
					activity,homeBean.getViewPagerlist());
		} else if (type == TYPE_FOUR) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.home_recyclerview_four_layout, null);
			holder = new HomeTopViewHolder(view,
					activity);
		} else if (type == TYPE_ACTIVITY) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.home_recyclerview_huodong_layout, null);
			holder = new RecommendHolder(view,
					activity, homeBean.getFiveList());
		} else if (type == TYPE_ZERO_RECOMMEND) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.home_recyclerview_zero_recommend_layout, null);
			holder = new BannerHolder(view,
					activity, homeBean.getBannerOneList());
		} else if (type == TYPE_NICE_RECOMMEND) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.home_recyclerview_nice_recommend_layout, null);
			holder = new NiceGoodsHolder(view,
					activity, homeBean.getBannerTwoList());
		}else if(type==TYPE_GOOD){
			view = LayoutInflater.from(activity).inflate(
					R.layout.item_dis_good, null);
			holder = new GoodViewHolder(view,activity);
		}
		return holder;
	}
	
	/**
	 * Captures the good at bind time and passes its item id as "recid".
	 */
	private class HomeGoodClickListener implements View.OnClickListener{
		
		private final RecommendGoodDetailBean good;
		
		HomeGoodClickListener(RecommendGoodDetailBean good){
			
			this.good=good;
		}

		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(activity, NiceGoodDetailActivity.class);
			intent.putExtra("recid", good.getItemId());
			activity.startActivity(intent);
			
		}
		
	}
	
	/**
	 * A named subclass gives Gson the full List<RecommendGoodDetailBean> type at runtime.
	 */
	private class HomeGoodTypeToken extends TypeToken<List<RecommendGoodDetailBean>>{}

	/**
	 * Replaces the reference only; indices still have to match positions, and the caller has to
	 * notify the adapter.
	 */
	public void setRecommends(List<RecommendBean> recommends) {
		this.recommends = recommends;
	}
	
}
