/*
 * Reports the result of submitting a comment. The response must be a JSON object with string
 * "code" and "msg" keys.
 */
package com.zero.shop.activity;

import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 提交评论返回
 */
class CommentSubmitCallBack extends AjaxCallBack{
	
    final CommentActivity activity;
	
	CommentSubmitCallBack(CommentActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onSuccess(Object t) {
	  handleResponse((String)t);
	}
  	
  	/**
  	 * getString throws when either key is missing, so that case lands in the catch and shows the
  	 * network-error toast.
  	 */
  	public void handleResponse(String jsonString){
  	    super.onSuccess(jsonString);
  		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String code = jsonObject.getString("code");
			String msg = jsonObject.getString("msg");
			// A "Success" code shows a toast only when msg is exactly the expected success text.
			// Any other msg with "Success" shows nothing.
			if (code.equals("Success")) {
				if (msg.equals("评论添加成功")) {
					ToastUtil.showToast("评论添加成功");
				}
			}else{
				ToastUtil.showToast("添加评论失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
            ToastUtil.showToast("网络异常");
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
