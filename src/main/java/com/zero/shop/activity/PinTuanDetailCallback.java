/*
 * Handles the goods-detail reply. On code Success, Gson decodes msg.diyitem into a
 * PinTuanGoodDetailBean, which is stored as the activity's pinTuanGoodDetail and passed to
 * showGoodDetail. On code Failure, a toast is shown and a FinishActivityRunnable closes the
 * activity.
 */
package com.zero.shop.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zero.shop.bean.PinTuanGoodDetailBean;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PinTuanDetailCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	PinTuanDetailCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleDetail((String)t);
	}
	
	public void handleDetail(String str){
		super.onSuccess(str);
		// This one Gson instance is also handed to showGoodDetail.
		Gson gson=new Gson();
		try{
			JSONObject obj=new JSONObject(str);
			if(obj.getString("code").equals("Success")){
				JSONObject msgObj=(JSONObject) obj.get("msg");
				if(msgObj!=null){
					String content=msgObj.getString("diyitem");
					if(!TextUtils.isEmpty(content)){
						PinTuanGoodDetailBean bean=gson.fromJson(content, PinTuanGoodDetailBean.class);
						if(bean!=null){
							activity.pinTuanGoodDetail=bean;
							
							activity.showGoodDetail(bean,gson);
						}	
					}
				}
			}else if(obj.getString("code").equals("Failure")){
				ToastUtil.showToast("该商品已下架!");
				// Posting on the decor view runs finish on the UI thread 500 ms later, after the
				// toast is already up.
				activity.getWindow().getDecorView().postDelayed(new FinishActivityRunnable(this), 500l);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
}
