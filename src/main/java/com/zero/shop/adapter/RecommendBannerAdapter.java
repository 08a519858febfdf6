/*
 * Shows recommendation entries as image-only banner cells and sends a tap on a cell to the
 * matching screen. Each bind loads the entry's image and sets a listener on it that calls
 * openRecommend. Entries whose recObject contains "http" open in WebActivity or through the VIEW
 * action, depending on type. Other entries decode their goods JSON and then open a goods list or a
 * single good's detail, or show a toast when the list is empty.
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

public class RecommendBannerAdapter extends BaseAdapter {

	private Context context;
	
	
	private class BannerImageHolder{
		public ImageView image;
	}
	public RecommendBannerAdapter(Context context){
		this.context=context;
	}
	
	private List<RecommendBean> items=new ArrayList<RecommendBean>();
	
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
		// Caches the image view so each recycled cell skips findViewById.
		BannerImageHolder holder;
		final RecommendBean item=(RecommendBean)getItem(position);
		if(null==convertView){
			holder=new BannerImageHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_homefragment_banner_1, parent, false);
			holder.image=(ImageView)convertView.findViewById(R.id.zero_buy_iv);
			convertView.setTag(holder);
		}else{
			holder=(BannerImageHolder)convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(item.getImage(), holder.image, App.getInstance().getBitmapOptions());
		
		// Reset on every bind so a recycled image opens the entry it now shows.
		holder.image.setOnClickListener(new BannerClickListener(item));
		
		return convertView;
	}
	
	private class BannerClickListener implements View.OnClickListener{
		
		private final RecommendBean bean;
		
		BannerClickListener(RecommendBean bean){
			
			this.bean=bean;
		}

		@Override
		public void onClick(View v) {
			openRecommend(bean);
			
		}
		
	}
	
	private class RecommendListTypeToken extends TypeToken<List<RecommendGoodDetailBean>>{}
	
	private void openRecommend(RecommendBean bean){
		// A substring match on "http" chooses the link branch; types other than 1 and 2 are
		// ignored there.
		if(bean.getRecObject().contains("http")){
			if(bean.getType() == 1){
				Intent intent =new Intent(context, WebActivity.class);
				intent.putExtra("url", bean.getRecObject());
				intent.putExtra("title", bean.getName());
				context.startActivity(intent);
			}else if(bean.getType() == 2){
				  Intent intent = new Intent();  
			        intent.setAction("android.intent.action.VIEW");  
			        Uri content_url = Uri.parse(bean.getRecObject());  
			        intent.setData(content_url);   
			        context.startActivity(intent);
			}
		}else{
			Gson gson=new Gson();
			// Initialized empty so that when parsing throws, the catch leaves this empty list and
			// the size-zero branch below shows the toast.
			List<RecommendGoodDetailBean > recList = new ArrayList<RecommendGoodDetailBean>();
			
			try{
				recList =gson.fromJson(bean.getItems(), new RecommendListTypeToken().getType() );
			}catch (Exception e){e.printStackTrace();}
			
			// With two or more goods, RecommendGoodsActivity gets the full list and recObject
			// under "recids"; the cast relies on the runtime list being Serializable.
			if(null != recList && recList.size() > 1 ){
				
				String title =bean.getRecObject() ;
				
				Intent intent =new Intent();
				intent.putExtra("recids_list",(Serializable) recList);
				intent.putExtra("recids", title);
				intent.setClass(context, RecommendGoodsActivity.class);
				context.startActivity(intent);
			}else if(null != recList && recList.size() == 1){
				// A single good goes straight to NiceGoodDetailActivity under "recid".
				RecommendGoodDetailBean bean1=recList.get(0);
				Intent intent=new Intent(context, NiceGoodDetailActivity.class);
				intent.putExtra("recid", bean1.getItemId());
				context.startActivity(intent);
			}
			else if(null != recList && recList.size() == 0){
				// An empty goods array or a parse failure ends here with a fixed toast message; a
				// null result from Gson matches no branch and does nothing.
				ToastUtil.showToast("该商品已下架");
			}
		}
	}
	
	/**
	 * Replaces the reference only; the caller has to notify the adapter for the cells to refresh.
	 */
	public void setData(List<RecommendBean> items){
		this.items=items;
	}

}
