/*
 * Handles the save-address response. It holds the submitted address parts so they can be stored
 * once the server confirms, because the response itself does not carry them back.
 */
package com.zero.shop.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 保存收货地址
 */
class EditAddressSaveCallBack extends AjaxCallBack {
	// 收货人姓名
	private final String name;
	// 收货人手机号
	private final String mobile;
	// 省
	private final String province;
	// 市
	private final String city;
	// 区
	private final String area;
	// 详细地址
	private final String address;
	
	/**
	 * The fields are captured at construction time, so later edits on the screen do not change
	 * what is stored for this request.
	 */
	final EditAddress activity;
	
	EditAddressSaveCallBack(EditAddress rootActivity, String name,
			String mobile, String province, String city, String area,
			String address) {
		super();
		this.activity = rootActivity;
		this.name = name;
		this.mobile = mobile;
		this.province = province;
		this.city = city;
		this.area = area;
		this.address = address;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String)t);
	}
	
	/**
	 * Success is recognised only by msg matching the exact success text. Any other msg is shown as
	 * a long toast, and the screen stays open.
	 */
	public void handleResponse(String jsonString){
	    super.onSuccess(jsonString);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String msg = jsonObject.getString("msg");
			if (msg.equals("修改成功")) {
				// Only a status of "1" copies the address into the activity's SharedPreferences
				// under fixed keys. commit writes at once, before finish closes the screen.
				if (activity.status.equals("1")) {
					// 保存到本地
					SharedPreferences.Editor editor = activity.prefs.edit();
					editor.putString("name", name);
					editor.putString("mobile", mobile);
					editor.putString("province", province);
					editor.putString("city", city);
					editor.putString("area", area);
					editor.putString("address", address);
					editor.commit();
				}
				activity.finish();
			} else {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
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
