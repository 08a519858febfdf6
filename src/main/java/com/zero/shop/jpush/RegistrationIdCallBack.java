/*
 * Completion handler for the registration id update that MyReceiver sends. A success reply is cast
 * to a String and logged under the "drag" tag; a failure is only passed to the base class.
 */
package com.zero.shop.jpush;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

class RegistrationIdCallBack extends AjaxCallBack {

    final MyReceiver receiver;

    RegistrationIdCallBack(MyReceiver myReceiver) {
        this.receiver = myReceiver;
    }

    @Override
    public void onSuccess(Object o) {
        String t = (String) o;
        updatePushId(t);
    }

    public void updatePushId(String t) {
        super.onSuccess(t);
        Log.d("drag", "更新push标识+++>" + t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
