/*
 * Counts the usable cash coupons for the checkout screen. The response content is parsed as a
 * RedBean list, beans with status "1" are collected, and their count is written into
 * effectiveCashPaperTv.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.RedBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RedPacketCallback extends AjaxCallBack{

	final PinTuanOutActivity outActivity;
	
	RedPacketCallback(PinTuanOutActivity outActivity) {
		this.outActivity = outActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleRedPackets((String)t);
	}

	public void handleRedPackets(String result){
		super.onSuccess(result);
		Gson redGson = new Gson();
		try{
			ResultEntity entity = redGson.fromJson(result, ResultEntity.class);
			Type redListType = new RedPacketListType(this).getType();
			List<RedBean> redBeanList = redGson.fromJson(entity.getContent(), redListType);
			List<RedBean> usableRedPackets = new ArrayList<RedBean>();
			if(redBeanList != null && redBeanList.size() > 0){
				for(RedBean bean : redBeanList){
					//1为可用
					if(bean.getStatus().equals("1")){
						usableRedPackets.add(bean);
					}
				}
				// The label updates only for a non-empty list; with no coupons it keeps whatever
				// text it had. A null status throws, which aborts the count, and the error is only
				// logged.
				outActivity.effectiveCashPaperTv.setText("可用现金券"+usableRedPackets.size()+"张");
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
