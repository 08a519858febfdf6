/*
 * Handles the reply to a pay-info request for AccomplishPayActivity. When the JSON code is
 * "Success", it stores msg.commmoney in the activity's commMoney, shows redLayout and writes the
 * amount plus "元" into cashRed.
 */
package com.zero.shop.activity;

import android.view.View;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class AccomplishPayInfoCallBack extends AjaxCallBack {
    final AccomplishPayActivity accomplishPayActivity;

    AccomplishPayInfoCallBack(AccomplishPayActivity activity) {
        this.accomplishPayActivity = activity;
    }

    @Override
    public void onSuccess(Object tResult) {
        handlePayInfoResponse((String) tResult);
    }

    public void handlePayInfoResponse(String tResult) {
        super.onSuccess(tResult);
        try {
            JSONObject object = new JSONObject(tResult);
            String code = object.getString("code");
            // Any other code, a missing key or a non-JSON body ends in the empty catch, so
            // redLayout keeps its previous visibility. For example,
            // {"code":"Success","msg":{"commmoney":"5"}} shows "5元".
            if (code.equals("Success")) {
                JSONObject msgObject = object.getJSONObject("msg");
                accomplishPayActivity.commMoney = msgObject.getString("commmoney");
                accomplishPayActivity.redLayout.setVisibility(View.VISIBLE);
                accomplishPayActivity.cashRed.setText(accomplishPayActivity.commMoney + "元");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
