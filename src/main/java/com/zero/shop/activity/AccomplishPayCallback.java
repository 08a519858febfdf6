/*
 * Handles the server reply to a receive request sent from AccomplishPayActivity. onSuccess casts
 * the body to a String and passes it to handleReceive, which parses it as JSON and updates the
 * activity's receiveText and promptText. A non-Success code or a transport failure makes
 * receiveText clickable again, so the user can retry.
 */
package com.zero.shop.activity;

import android.view.View;

import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class AccomplishPayCallback extends AjaxCallBack {

    final AccomplishPayActivity outer;

    AccomplishPayCallback(AccomplishPayActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.handleReceive((String)result);
    }

    /**
     * Expects a JSON object with a string "code" field. Bad JSON or a missing key throws, and the
     * catch ends the method without touching the views.
     */
    public void handleReceive(String result){
        super.onSuccess(result);
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.getString("code").equals("Success"))
            {
                outer.receiveText.setText("已领取");
                outer.promptText.setVisibility(View.VISIBLE);
            }
            else
            {
                outer.receiveText.setClickable(true);
                ToastUtil.showToast("领取失败");
            }
        }
        catch (Exception e) { }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // A transport failure also restores the click, so the receive view is not left disabled.
        outer.receiveText.setClickable(true);
    }
}
