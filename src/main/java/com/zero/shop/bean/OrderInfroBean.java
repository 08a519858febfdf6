/*
 * Holds a DealTime string and a Message string through plain accessors with no parsing or checks;
 * both read null until set.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class OrderInfroBean extends EmptyPlaceholder{
	
	private String DealTime;
	private String Message;
	public String getDealTime() {
		return DealTime;
	}
	public void setDealTime(String dealTime) {
		DealTime = dealTime;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}	
	
}
