/*
 * Handles the server's reply to saving a new address. The constructor captures the submitted
 * fields, and onSuccess passes the raw reply to handleSaveResult, which reads the reply's "msg"
 * field. On the fixed success text it may copy the fields into the activity's SharedPreferences
 * and then finishes the activity. Any other message is shown as a long toast. The success path
 * reads selectedCode and prefs from the activity, and a null in either is caught by the empty
 * catch, so nothing happens.
 */
package com.zero.shop.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class AddAddressSaveCallback extends AjaxCallBack<String> {

    final AddAddressActivity activity;
    private final String name;
    private final String mobile;
    private final String province;
    private final String city;
    private final String area;
    private final String address;

    AddAddressSaveCallback(AddAddressActivity activity, String name, String mobile, String province, String city, String area, String address) {
        this.activity = activity;
        this.name = name;
        this.mobile = mobile;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }

    @Override
    public void onSuccess(String t) {
        handleSaveResult(t);
    }

    public void handleSaveResult(String t) {
        super.onSuccess(t);
        try {
            JSONObject json = new JSONObject(t);
            String msg = json.getString("msg");
            if (msg.equals("添加成功")) {
                // The fields are stored as the saved address only when selectedCode is "1" or "0".
                // Any other code still finishes the activity without storing them.
                if (activity.selectedCode.equals("1")
                        || activity.selectedCode.equals("0")) {
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("name", name);
                    editor.putString("mobile", mobile);
                    editor.putString("province", province);
                    editor.putString("city", city);
                    editor.putString("area", area);
                    editor.putString("address", address);
                    // commit writes synchronously, so the values are stored before finish runs.
                    editor.commit();
                }
                activity.finish();
            } else {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
