/*
 * Binds GoodItemBean items in one of three layouts, mix, zero or nice, chosen for the whole list
 * by the type passed to setGoodsAndType. getView inflates the layout for the current type and
 * fills only the holder fields that layout has. On each bind it reads the same type again to
 * decide which fields to fill and which click listener to attach. Free items open
 * GoodDetailActivity and premium items open NiceGoodDetailActivity, so the type, and in mix mode
 * the item's cid, decide where a tap leads.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.main.App;
import com.zero.shop.tool.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodAdapter extends BaseAdapter{
	private List<GoodItemBean> goods=new ArrayList<GoodItemBean>();
	private static final int TYPE_MIX=0;
	private static final int TYPE_ZERO=1;
	private static final int TYPE_NICE=2;
	/**
	 * Shared by every row and read both when inflating and when binding, so the holder fields
	 * found at inflation match the type that was in effect at that time.
	 */
	private int viewType;
	Context context;
	
	public GoodAdapter(Context context){
		this.context=context;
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final GoodItemBean good=(GoodItemBean) getItem(position);
		GoodHolder holder;
		if(view==null){
			holder=new GoodHolder();
			switch(viewType){
			case TYPE_MIX:
				view=LayoutInflater.from(context).inflate(R.layout.item_fragment_discover_mix, parent,false);
				holder.contentView=view.findViewById(R.id.content_ll);
				holder.goodImage=(ImageView) view.findViewById(R.id.good_iv);
				holder.goodName=(TextView) view.findViewById(R.id.good_name_tv);
				holder.iconZero=(ImageView) view.findViewById(R.id.icon_zero_iv);
				holder.salePrice=(TextView) view.findViewById(R.id.nice_sale_price_tv);
				holder.oldPrice=(TextView) view.findViewById(R.id.nice_old_price_tv);
				// The strike-through marks the market price as the old price; it is set once per
				// inflated view because the paint flags stay on the view when it is recycled.
				holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
				break;
			case TYPE_ZERO:
				view=LayoutInflater.from(context).inflate(R.layout.item_fragment_discover_zero, parent,false);
				holder.contentView=view.findViewById(R.id.content_ll);
				// The zero layout has no price views and no icon, so oldPrice, salePrice and
				// iconZero stay null for these holders.
				holder.goodImage=(ImageView) view.findViewById(R.id.zero_good_iv);
				holder.goodName=(TextView) view.findViewById(R.id.zero_good_name_tv);
				break;
			case TYPE_NICE:
				view=LayoutInflater.from(context).inflate(R.layout.item_fragment_discover_nice, parent,false);
				holder.contentView=view.findViewById(R.id.content_ll);
				// The nice layout has no salePrice view, so that field stays null for these
				// holders.
				holder.goodImage=(ImageView) view.findViewById(R.id.nice_good_iv);
				holder.goodName=(TextView) view.findViewById(R.id.nice_good_name_tv);
				holder.oldPrice=(TextView) view.findViewById(R.id.old_price_tv);
				holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
				break;
			}
			view.setTag(holder);
			
		}else{
			holder=(GoodHolder) view.getTag();
		}
		switch(viewType){
		case TYPE_MIX:
			String cid=good.getCid();
			ImageLoader.getInstance().displayImage(good.getMainImg(), holder.goodImage, App.getInstance().getDisplayOptions());
			holder.goodName.setText(good.getTitle());
			// The check for 2 runs first, so a cid containing both 2 and 5 is shown as free; when
			// the cid contains neither, only the image and title are set.
			if(cid.contains("2")){  //免费商品
				holder.iconZero.setBackgroundResource(R.drawable.icon_mianfei);
				// Free rows show the struck-out market price, prefixed with ¥, next to a fixed
				// ¥0.00 sale price.
				String marketPrice = DecimalUtil.formatTwoDecimals(good.getMarketPrice() + "");
				holder.oldPrice.setText("¥" + marketPrice);
				holder.salePrice.setText("¥0.00");
				holder.contentView.setOnClickListener(new MixGoodClickListener(this, good));
			}else if(cid.contains("5")){//精品商品
				holder.iconZero.setBackgroundResource(R.drawable.icon_jinpin);
				String salePrice = DecimalUtil.formatTwoDecimals(good.getSalePrice() + "");
				String marketPrice = DecimalUtil.formatTwoDecimals(good.getMarketPrice() + "");
				holder.oldPrice.setText("¥" + marketPrice);
				holder.salePrice.setText("¥ " + salePrice);
				holder.contentView.setOnClickListener(new MixNiceClickListener(this, good));
			}
			
			break;
		case TYPE_ZERO:
			ImageLoader.getInstance().displayImage(good.getMainImg(), holder.goodImage, App.getInstance().getDisplayOptions());
			holder.goodName.setText(good.getTitle());
			String salePrice = DecimalUtil.formatTwoDecimals(good.getSalePrice() + "");
			String marketPrice = DecimalUtil.formatTwoDecimals(good.getMarketPrice() + "");
			
			// These null checks match the zero layout, where the price views are never looked up,
			// so the prices computed above are not shown in that layout.
			if(holder.oldPrice!=null){
				holder.oldPrice.setText("¥" + marketPrice);
			}
			if(holder.salePrice!=null){
				holder.salePrice.setText("¥ " + salePrice);
			}
			holder.contentView.setOnClickListener(new ZeroGoodClickListener(this, good));
			break;
		case TYPE_NICE:
			ImageLoader.getInstance().displayImage(good.getMainImg(), holder.goodImage, App.getInstance().getDisplayOptions());
			holder.goodName.setText(good.getTitle());
			String oPrice = DecimalUtil.formatTwoDecimals(good.getMarketPrice() + "");
			holder.oldPrice.setText("¥" + oPrice);
			String nPrice = DecimalUtil.formatTwoDecimals(good.getSalePrice() + "");
			// salePrice is always null in the nice layout, so only the old price is displayed.
			if(holder.salePrice!=null){
				holder.salePrice.setText("¥" + nPrice);
			}
			holder.contentView.setOnClickListener(new NiceGoodClickListener2(this, good));
			break;
		}
		
		return view;
	}
	
	private class GoodHolder{
		public View contentView;
		public ImageView goodImage;
		public TextView goodName;
		public ImageView iconZero;
		public TextView oldPrice;
		public TextView salePrice;
	}

	/**
	 * Replaces the list and the layout type together; observers are not notified here.
	 */
	public void setGoodsAndType(List<GoodItemBean> goods,int type){
		this.goods=goods;
		this.viewType=type;
	}
}
