/*
 * Fills the title bar of PinTuanDetailActiivity. The reply's content is decoded into RecommendBean
 * entries, and the first entry's name and recObject become the two title texts, making the bar
 * visible. Parse errors are swallowed without output. A network failure shows a toast asking the
 * user to check the connection.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendInfoCallback extends AjaxCallBack{

	final PinTuanDetailActiivity activity;

	RecommendInfoCallback(PinTuanDetailActiivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleRecommendInfo((String)t);
	}

	@SuppressLint("ClickableViewAccessibility")
	public void handleRecommendInfo(String str){
		super.onSuccess(str);
		Gson g=new Gson();
		
		try{
			ResultEntity ret=g.fromJson(str, ResultEntity.class);
			List<RecommendBean> recommendList=g.fromJson(ret.getContent(), new RecommendInfoTypeToken().getType());
			// An empty list leaves the bar hidden or as it was.
			if(recommendList.size()>0){
				activity.titleLl.setVisibility(View.VISIBLE);
				activity.title1Tv.setText(recommendList.get(0).getName());
				activity.title2Tv.setText(recommendList.get(0).getRecObject());
			}
		}catch(Exception e){
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showToast("网络异常，请检查网络是否连接！");
	}
	

}
