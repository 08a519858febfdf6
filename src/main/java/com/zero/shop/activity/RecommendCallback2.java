/*
 * Uses the recommend list to add an extra delivery charge for the item being checked out. Each
 * RecommendBean whose recObject equals the cart item id sets extraMoney from its sortOrder. If an
 * address is set, the freight and order-total labels are then redrawn. Any parse or lookup
 * exception is swallowed without logging.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendCallback2 extends AjaxCallBack{

	final PinTuanOutActivity outActivity;
	
	RecommendCallback2(PinTuanOutActivity outActivity) {
		this.outActivity = outActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handleRecommend((String)t);
	}

	public void handleRecommend(String result) {
		super.onSuccess(result);
		Gson recommendGson = new Gson();
		try{
			ResultEntity entity = recommendGson.fromJson(result, ResultEntity.class);
			Type recommendListType = new RecommendListType(this).getType();
			List<RecommendBean> recommendList = recommendGson.fromJson(entity.getContent(), recommendListType);
			if(recommendList != null && recommendList.size() > 0){
				for(RecommendBean bean : recommendList){
					//相同商品
					if(bean.getRecObject().equals(outActivity.cartJson.getItemId())){
						outActivity.extraMoney = bean.getSortOrder();
						if(!outActivity.isAddressEmpty()){
							// These three province names take a flat 10 plus extraMoney as freight
							// and show addressPromptTv; for example, extraMoney 5 gives freight
							// ¥15 and a total of totalMoney plus 15.
							if(outActivity.province.equals("西藏") || outActivity.province.equals("新疆") || outActivity.province.equals("新疆维吾尔")){
								outActivity.addressPromptTv.setVisibility(View.VISIBLE);
								outActivity.needTranslateMoneyTv.setVisibility(View.GONE);
								outActivity.translateMoneyTv.setText("¥"+(10 + outActivity.extraMoney));
								outActivity.orderTotalMoneyTv.setText("¥"+(outActivity.totalMoney + 10 + outActivity.extraMoney));
							}else{
								// For other provinces, freight is postMoney plus extraMoney, and
								// needTranslateMoneyTv is hidden only when extraMoney is positive;
								// the total shown is totalMoney plus extraMoney, so with
								// extraMoney 0 it equals totalMoney.
								if(outActivity.extraMoney > 0){
									outActivity.needTranslateMoneyTv.setVisibility(View.GONE);
								}else{
									outActivity.needTranslateMoneyTv.setVisibility(View.VISIBLE);
								}
								outActivity.addressPromptTv.setVisibility(View.GONE);
								outActivity.translateMoneyTv.setText("¥"+(outActivity.moneyBean.getPostMoney() + outActivity.extraMoney));
								outActivity.orderTotalMoneyTv.setText("¥"+(outActivity.totalMoney + outActivity.extraMoney));
							}
						}
					}
				}
			}
		}catch (Exception e){
			
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
