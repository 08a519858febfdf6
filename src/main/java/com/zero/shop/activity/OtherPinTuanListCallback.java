/*
 * Fills PinTuanDetailActiivity's list of other groups from a JSON reply whose msg is an array.
 * Each element becomes an OtherPinTuanBean and is kept only if its diyitem text is non-empty. Kept
 * beans are collected in the activity's otherPinTuanList. The adapter then gets that list or its
 * first three entries and is refreshed. An empty array, or one where no entry has diyitem, gives
 * the adapter null data instead.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import com.zero.shop.bean.OtherPinTuanBean;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OtherPinTuanListCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	OtherPinTuanListCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleOtherPinTuan((String)t);
	}

	public void handleOtherPinTuan(String str){
		super.onSuccess(str);
		try{
			JSONObject obj=new JSONObject(str);
			if(obj.getString("code").equals("Success")){
				JSONArray array=obj.getJSONArray("msg");
				if(array==null||array.length()<=0){
					activity.otherPinTuanAdapter.setData((List) null);
					activity.otherPinTuanAdapter.notifyDataSetChanged();
					return ;
				}
				// The activity's list is reused across replies, so entries from an earlier reply
				// are removed before refilling.
				if(activity.otherPinTuanList!=null){
					activity.otherPinTuanList.clear();
				}
				for(int i=0;i<array.length();i++){
					JSONObject valObj=array.getJSONObject(i);
					OtherPinTuanBean bean=new OtherPinTuanBean();
					bean.setNum(valObj.getInt("num"));
					
					// Each optional string is set only when non-empty. getString still throws on a
					// missing key, and the JSONException handler then ends the whole update.
					if(!TextUtils.isEmpty(valObj.getString("currenttitme"))){
						bean.setCurrenttitme(valObj.getString("currenttitme"));
					}
					if(!TextUtils.isEmpty(valObj.getString("diyitem"))){
						bean.setDiyitem(valObj.getString("diyitem"));
					}
					
					if(!TextUtils.isEmpty(bean.getDiyitem())){
						activity.otherPinTuanList.add(bean);
					}
				}
				
				if(activity.otherPinTuanList==null||activity.otherPinTuanList.size()<=0){
					activity.otherPinTuanAdapter.setData((List) null);
					activity.otherPinTuanAdapter.notifyDataSetChanged();
					return ;
				}
				
				List<OtherPinTuanBean> showList=null;
				
				// show at most three groups
				if(activity.otherPinTuanList.size()>3){
					showList=activity.otherPinTuanList.subList(0, 3);
					activity.otherPinTuanAdapter.setData(showList);
				}else{
					activity.otherPinTuanAdapter.setData(activity.otherPinTuanList);
				}
				
				activity.otherPinTuanAdapter.notifyDataSetChanged();
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
