/*
 * Callback for a home-screen request whose reply goes unused. Success and failure only forward to
 * the base class, and the HomeActivity reference is stored but never read.
 */
package com.zero.shop.activity;

import net.tsz.afinal.http.AjaxCallBack;

class HomeBlankCallback extends AjaxCallBack {

    final HomeActivity outer;

    HomeBlankCallback(HomeActivity homeActivity)
    {
        outer = homeActivity;
    }

    @Override
    public void onSuccess(Object result) {
        this.handleResponse((String)result);
    }
    public void handleResponse(String result){
        super.onSuccess(result);
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

    }
}
