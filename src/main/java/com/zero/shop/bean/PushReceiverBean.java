/*
 * A read-only holder that Gson fills from the notification extras. The three keys are capitalized
 * as in the JSON, and a missing key leaves its getter returning null.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * The extras of an opened push notification: the user it is for, the screen to open
 * (Designation) and, for "H5", the page address (Commodity).
 */
public class PushReceiverBean extends EmptyPlaceholder{
	private String UserID;
	private String Designation;
	private String Commodity;

	public String getUserID() {
		return UserID;
	}
	public String getDesignation() {
		return Designation;
	}
	public String getCommodity() {
		return Commodity;
	}

}
