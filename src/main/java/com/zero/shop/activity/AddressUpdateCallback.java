/*
 * Handles the server reply to an address update. It carries the submitted name, mobile, province,
 * city, area and detail address so they can be stored once the server accepts. The reply's msg
 * field picks the outcome. On the update success text, those six values go into the activity's
 * address preferences and a confirmation is shown. On the already-default text nothing is shown.
 * Any other msg appears as a toast.
 */
package com.zero.shop.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class AddressUpdateCallback extends AjaxCallBack {

    final MyAddressActivity activity;
	private final String name;
	private final String mobile;
	private final String province;
	private final String city;
	private final String area;
	private final String address;

    AddressUpdateCallback(MyAddressActivity activity2,
			String name2, String mobile2, String province2, String city2,
			String area2, String address2) {
		activity = activity2;
		name = name2;
		mobile = mobile2;
		province = province2;
		city = city2;
		area = area2;
		address = address2;
	}

	@Override
    public void onSuccess(Object t) {
        handleUpdateResult((String) t);
    }
    public void handleUpdateResult(String result) {
        super.onSuccess(result);
        try {
            JSONObject jObject = new JSONObject(result);
            String success = jObject.getString("msg");
            if (success.equals("修改成功")) {
                // The stored values are the ones captured when this callback was built, not values
                // read back from the reply.
                SharedPreferences.Editor editor = activity.addressPrefs.edit();
                editor.putString("name", name);
                editor.putString("mobile", mobile);
                editor.putString("province", province);
                editor.putString("city", city);
                editor.putString("area", area);
                editor.putString("address", address);
                editor.commit();
                ToastUtil.showToast("修改成功");
            } else if(success.equals("当前已经是默认地址")){
            	// already the default address, nothing to report
            }else {
                Toast.makeText(activity, success, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(Throwable t, int errorCode, String strMsg) {
        super.onFailure(t, errorCode, strMsg);

    }
}
