/*
 * Handles the join-group response on the detail screen. A "Failure" code reopens the choose dialog
 * through showChooseDialog(false). "Success" builds a PinTuanResultBean from the activity's
 * pinTuanGoodDetail, takes the returned msg as pid, and opens PinTuanResultActivity. Any other
 * code does nothing.
 */
package com.zero.shop.activity;

import android.content.Intent;

import com.zero.shop.bean.PinTuanResultBean;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class PinTuanResultCallback extends AjaxCallBack{

	final PinTuanDetailActiivity detailActivity;
	
	PinTuanResultCallback(PinTuanDetailActiivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onSuccess(Object t) {
		handlePinTuanResult((String)t);
	}

	public void handlePinTuanResult(String result) {
		super.onSuccess(result);
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(result);
			if(jsonObj.getString("code").equals("Failure")){
				detailActivity.showChooseDialog(false);
			}else if(jsonObj.getString("code").equals("Success")){
				PinTuanResultBean resultBean = new PinTuanResultBean();
				// If pinTuanGoodDetail is null, no screen opens even though the server returned
				// "Success".
				if(detailActivity.pinTuanGoodDetail != null){
					resultBean.setMainImg(detailActivity.pinTuanGoodDetail.getItemImg());
					resultBean.setTitle(detailActivity.pinTuanGoodDetail.getTitle());
					resultBean.setItemId(detailActivity.pinTuanGoodDetail.getItemid());
					resultBean.setCitemid(detailActivity.pinTuanGoodDetail.getCtiemid());
					resultBean.setTotalFee(detailActivity.pinTuanGoodDetail.getSalePrice());
					resultBean.setPid(jsonObj.getString("msg"));
					Intent intent = new Intent(detailActivity, PinTuanResultActivity.class);
					// The extra keys match those PayResultHandler sends to
					// PinTuanProgressActivity, but the bean here is a PinTuanResultBean.
					intent.putExtra("pintuan_progress_pass_bean", resultBean);
					intent.putExtra("pintuan_progress_from_done", true);
					detailActivity.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
