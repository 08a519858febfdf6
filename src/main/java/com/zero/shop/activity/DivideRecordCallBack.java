/*
 * Handles one page of the paged split-record list. Page 1 replaces the shared records list and
 * later pages append to it, then the adapter is refreshed. DivideRecordScrollListener raises
 * activity.page before each later request, and onFailure lowers it again so the next scroll
 * retries the same page.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 返回分成记录
 */
class DivideRecordCallBack extends AjaxCallBack{
		
	final DivideRecordActivity activity;
	
	DivideRecordCallBack(DivideRecordActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	
	  @Override
	  public void onSuccess(Object t) {
		  handleResponse((String)t);
	  }
  	
  	/**
  	 * Parsing uses DivideRecordTypeToken to read the content string as a List<DivideRecordBean>.
  	 * Any exception shows the network-error toast.
  	 */
  	public void handleResponse(String jsonString){
  		super.onSuccess(jsonString);
  		Gson gson = new Gson();
    	try {
			ResultEntity resultEntity = gson.fromJson(jsonString,ResultEntity.class);
			List<com.zero.shop.bean.DivideRecordBean> list = gson.fromJson(resultEntity.getContent(),new DivideRecordTypeToken(this).getType());
			if(list != null && list.size() > 0){
				activity.noRecordLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				// On page 1 the list is cleared first so a reload does not duplicate earlier rows.
				if (activity.page == 1) {
					activity.records.clear(); 
					activity.records.addAll(list);
				} else {
					activity.records.addAll(list);
				}
				activity.recordAdapter.setRecords(activity.records);
				activity .recordAdapter.notifyDataSetChanged();
				
			}else {
					if (activity. page == 1) {
					  activity.noRecordLayout.setVisibility(View.VISIBLE);
					}else {
						ToastUtil.showToast("没有分成记录了");
						activity. loading = false;
						activity. footerView.setVisibility(View.GONE);
						activity.footLoadingLayout.setVisibility(View.GONE);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast("网络异常");
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// On page 1 nothing is undone. On later pages the page counter goes back one and the
		// footer hides, so the failed page can be fetched again.
		if (activity.page > 1) {
			activity.page--;
			activity.footerView.setVisibility(View.GONE);
			activity.footLoadingLayout.setVisibility(View.GONE);
		}
	}
}
