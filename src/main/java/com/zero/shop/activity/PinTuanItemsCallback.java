/*
 * Loads purchase records for PinTuanDetailActiivity from a ResultEntity whose content is a JSON
 * list of ReceiveBean. When buyCount is 1, receiveList is rebuilt, starting with a null entry.
 * Otherwise new records are appended. The adapter is then given the list and refreshed. An empty
 * reply shows the no-record view only when buyCount is 1 or nothing has been loaded yet.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.ReceiveBean;
import com.zero.shop.bean.ResultEntity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class PinTuanItemsCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	PinTuanItemsCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleItems((String)t);
	}
	
	public void handleItems(String str){
		super.onSuccess(str);
		try{
			Gson g=new Gson();
			ResultEntity ret=g.fromJson(str, ResultEntity.class);
			List<ReceiveBean> list=g.fromJson(ret.getContent(), new PinTuanItemsTypeToken().getType());
			if(list!=null&&list.size()>0){
				activity.recordListView.setVisibility(View.VISIBLE);
				activity.noRecordView.setVisibility(View.GONE);
				
				activity.historyCountTv.setVisibility(View.VISIBLE);
				activity.historyCountTv.setText(""+ret.getRowTotal());
				
				if(activity.buyCount==1){
					activity.receiveList.clear();
					activity.receiveList.add(null);
					activity.receiveList.addAll(list);
					// keep only the first 21 entries, followed by a null entry
					if(activity.receiveList.size()>=21){
						// Example: a leading null plus 30 records gives 31 entries. The first 21
						// (the null and 20 records) are copied, and a trailing null is then
						// appended, for 22 in all.
						List<ReceiveBean> showList=new ArrayList<ReceiveBean>();
						for(int i=0;i<21;i++){
							showList.add(activity.receiveList.get(i));
						}
						activity.receiveList.clear();
						activity.receiveList.addAll(showList);
						
						activity.receiveList.add(null);
					}
					
				}else{
					activity.receiveList.addAll(list);
				}
			
				activity.recordAdapter.setData(activity.receiveList);
				activity.recordAdapter.notifyDataSetChanged();
			}else if(activity.buyCount==1||activity.receiveList.isEmpty()){
				activity.recordListView.setVisibility(View.GONE);
				activity.noRecordView.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
}
