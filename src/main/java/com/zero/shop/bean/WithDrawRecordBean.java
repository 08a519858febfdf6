/*
 * A read-only withdrawal record filled by Gson; all three values stay strings, so the caller shows
 * or parses the amount.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * One withdrawal: amount, time and status ("1" done, anything else still under review).
 */
public class WithDrawRecordBean extends EmptyPlaceholder{
	private String Money;
	private String Created;
	private String Status;

	public String getMoney() {
		return Money;
	}
	public String getCreated() {
		return Created;
	}
	public String getStatus() {
		return Status;
	}

}
