/*
 * Receives the server reply to an address delete request. The reply is a JSON object whose msg
 * field is compared with the success text. On a match the address list is reloaded from the
 * server; otherwise msg itself is shown as a toast.
 */
package com.zero.shop.activity;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class AddressDeleteCallback extends AjaxCallBack {

    final MyAddressActivity activity;

    AddressDeleteCallback(MyAddressActivity activity2) {

        activity = activity2;
    }

    @Override
    public void onSuccess(Object t) {
        // The afinal callback delivers the body as an Object, which is cast to String here.
        handleDeleteResult((String) t);
    }
    public void handleDeleteResult(String result) {
        super.onSuccess(result);
        try {
            JSONObject jObject = new JSONObject(result);
            String success = jObject.getString("msg");
            if (success.equals("删除成功")) {
                activity.loadAddresses();
            } else {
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
