/*
 * Receives a WebView value-callback result, casts it to String and passes it to handleValue; a
 * non-String value would throw ClassCastException.
 */
package com.zero.shop.activity;

import android.webkit.ValueCallback;

class  CreditValueCallback implements ValueCallback{
	final CreditActivity activity;
	CreditValueCallback(CreditActivity rootActivity) {
		super();
		this.activity = rootActivity;
	}
	@Override
	public void onReceiveValue(Object value) {
		handleValue((String)value);
		
	}

	public void handleValue(String value){
	}
	
}
