/*
 * A read-only voucher record filled by Gson; because the amounts arrive as strings, callers must
 * parse Money and LowMoney before comparing or adding them.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * A cash voucher (red packet). Money and LowMoney are numeric strings; Status "1" means usable.
 */
public class RedBean extends EmptyPlaceholder{
	private String ID;
	private String Money;
	private String LowMoney;
	private String Status;

	public String getID() {
		return ID;
	}
	public String getMoney() {
		return Money;
	}
	public String getLowMoney() {
		return LowMoney;
	}
	public String getStatus() {
		return Status;
	}

}
