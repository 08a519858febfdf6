/*
 * Loads one page of RedBean entries into CashMoneyActivity's notCashList. Page "0" replaces the
 * list and hands it to the adapter. Later pages append to the list the adapter already holds. In
 * both cases, notUsableCashParam takes the first entry's ID and the adapter is refreshed. An empty
 * page clears notCashSelected, and on page "0" it also hides the list and shows the empty layout.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RedBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RedListCallback2 extends AjaxCallBack{

	final CashMoneyActivity activity;
	/**
	 * Page index given at construction; "0" marks the first page.
	 */
	private final String  pageIndex;
	
	@Override
	public void onSuccess(Object t) {
		handleRedList((String)t);
	}
	
	public void handleRedList(String str){
		super.onSuccess(str);
		Gson g=new Gson();
		try{
			ResultEntity ret=g.fromJson(str, ResultEntity.class);
			List<RedBean> list=g.fromJson(ret.getContent(), new TypeToken<List<RedBean>>(){}.getType());
			if(list!=null&&list.size()>0){
				if(pageIndex.equals("0")){
					activity.notCashList.clear();
					activity.notCashList.addAll(list);
					activity.notUsableCashParam=activity.notCashList.get(0).getID();
					activity.notCashAdapter.setData(activity.notCashList,true);
				}else{
					activity.notCashList.addAll(list);
					activity.notUsableCashParam=activity.notCashList.get(0).getID();
				}
				activity.notCashAdapter.notifyDataSetChanged();
			}else{
				activity.notCashSelected=false;
				if(pageIndex.equals("0")){
					activity.notCashListView.setVisibility(View.GONE);
					activity.noAddressLayout.setVisibility(View.VISIBLE);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

	RedListCallback2(CashMoneyActivity act, String pageIndex) {
		this.activity = act;
		this.pageIndex = pageIndex;
		
	}
	
}
