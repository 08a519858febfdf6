/*
 * Records one money entry for a user: record id, user id, amount, creation time, type, remark,
 * nickname, and order and order item numbers, each with plain accessors.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class DivideRecordBean extends EmptyPlaceholder{
	private int Incid;
	private int Userid;
	/**
	 * Money is a double, so an amount such as 19.9 is held only approximately; round to two
	 * decimals before showing or summing it.
	 */
	private double Money;
	private String Created;
	private int Type;
	private String Remark;
	/**
	 * Unlike its neighbours this field starts in lower case, so any name-based mapping sees
	 * userNick rather than UserNick.
	 */
	private String userNick;
	private int OrderNo;
	private int OrderItemNo;
	
	public int getIncid() {
		return Incid;
	}
	public void setIncid(int incid) {
		Incid = incid;
	}
	public int getUserid() {
		return Userid;
	}
	public void setUserid(int userid) {
		Userid = userid;
	}
	public double getMoney() {
		return Money;
	}
	public void setMoney(double money) {
		Money = money;
	}
	public String getCreated() {
		return Created;
	}
	public void setCreated(String created) {
		Created = created;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getUserNick() {
		return userNick;
	}
	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
	public int getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(int orderNo) {
		OrderNo = orderNo;
	}
	public int getOrderItemNo() {
		return OrderItemNo;
	}
	public void setOrderItemNo(int orderItemNo) {
		OrderItemNo = orderItemNo;
	}
	

}
