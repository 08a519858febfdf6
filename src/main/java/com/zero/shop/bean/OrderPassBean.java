/*
 * Carries a compact order summary as a Serializable object: number, total fee, item id, status,
 * title, order type, payment source and an extension string, each read and written only through
 * direct field accessors.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class OrderPassBean extends EmptyPlaceholder implements Serializable {
	/**
	 * A fixed serialVersionUID keeps data written before compatible edits readable, though
	 * changing a field's type still breaks it.
	 */
	private static final long serialVersionUID = 1L;
	private long OrderNo;
	private double TotalFee;
	private int itemId;
	private int Status;
	private String Title;
	private int OrderType;
	private int PayFrom;//支付方式
	private String Ext1;

	//获取订单类型
	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		this.Status = status;
	}

	public int getPayFrom() {
		return PayFrom;
	}

	public void setPayFrom(int payFrom) {
		PayFrom = payFrom;
	}

	public String getExt1() {
		return Ext1;
	}

	public void setExt1(String string){
		// The parameter is named string, so this.Ext1 is the field; any String, including null, is
		// stored as given.
		this.Ext1 = string;
	}
	
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public long getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(long orderNo) {
		OrderNo = orderNo;
	}
	public double getTotalFee() {
		return TotalFee;
	}
	public void setTotalFee(double totalFee) {
		this.TotalFee = totalFee;
	}
	
}
