/*
 * Holds two integer values, Status and PayFrom, for an order check result; both stay 0 until set.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class CheckOrderBean extends EmptyPlaceholder{
	private int Status;
	private int PayFrom;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getPayFrom() {
		return PayFrom;
	}

	public void setPayFrom(int payFrom) {
		PayFrom = payFrom;
	}
	
}
