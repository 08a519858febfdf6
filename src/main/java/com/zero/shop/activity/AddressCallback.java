/*
 * Receives the address-list response for PinTuanOutActivity and fills in its shipping address. The
 * raw string is parsed as a ResultEntity, and that entity's content is parsed again as a list of
 * AddressBean. A non-empty list hands addresses to the activity's applyAddress. An empty or
 * missing list switches the screen to its no-address layout, and a network failure shows a toast.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.AddressBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class AddressCallback extends AjaxCallBack{

	final PinTuanOutActivity outActivity;
	
	AddressCallback(PinTuanOutActivity outActivity) {
		this.outActivity = outActivity;
	}

	@Override
	public void onSuccess(Object t) {
		// The callback hands over the body as Object, and the cast assumes a String; any other
		// type throws ClassCastException before handleAddresses runs.
		handleAddresses((String)t);
	}

	public void handleAddresses(String result) {
		super.onSuccess(result);
		Gson addressGson = new Gson();
		try{
			ResultEntity entity = addressGson.fromJson(result, ResultEntity.class);
			Type addressListType = new AddressListType(this).getType();
			// entity.getContent() is parsed a second time, using the List<AddressBean> type that
			// AddressListType captures.
			List<AddressBean> addressList = addressGson.fromJson(entity.getContent(), addressListType);
			if(addressList != null && addressList.size() > 0){
				boolean hasDefaultAddress = false;
				// The loop has no break, so applyAddress runs for every address whose status is
				// "1", in list order; a null status throws and ends in the catch below.
				for(AddressBean addressBean : addressList){
					//默认地址
					if(addressBean.getStatus().equals("1")){
						hasDefaultAddress = true;
						outActivity.applyAddress(addressBean);
					}
				}
				//如果收货地址中没有默认的地址，则取第一个作为默认地址
				if(!hasDefaultAddress){
					AddressBean addressBean = addressList.get(0);
					outActivity.applyAddress(addressBean);
				}
			}else{
				outActivity.noAddressLayout.setVisibility(View.VISIBLE);
				outActivity.haveAddressLayout.setVisibility(View.GONE);
				// The activity itself serves as the click listener for the empty-address layout.
				outActivity.noAddressLayout.setOnClickListener(outActivity);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showToast("网络异常，请检查网络是否连接！");
	}
}
