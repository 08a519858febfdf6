/*
 * Carries the details of one order as a serializable value object: buyer name, address and mobile,
 * prices, shipping and waybill data, status flags, order number, fees and times. Every method is a
 * getter or setter that copies one field with no checks or conversion, so any validation or
 * formatting is up to the calling code. Most price and time values are Strings while TotalFee is a
 * double, so callers must parse the Strings before combining them with it.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class OrderDetailSerBean extends EmptyPlaceholder implements Serializable {
	/**
	 * The fixed serialVersionUID lets instances written earlier still deserialize after compatible
	 * edits, but changing a field's type can still break reading them. If the superclass is not
	 * Serializable, its state is not written and it must have an accessible no-arg constructor.
	 */
	private static final long serialVersionUID = 1L;
	private String realName;
	private String address;
	private String Cid;
	private String Mobile;
	private String goodPrice;
	private String postPrice;
	private String discountPirce;
	private String outTime;
	private String outReason;
	/**
	 * status, closeStatus and isSett are plain ints with no range enforced here; an instance whose
	 * setter was never called reads 0, which cannot be told apart from an explicit 0.
	 */
	private int status;
	private int Amount;
	private String WaybillCode;
	private String Shipping;
	private String realPrice;
	private String skuName;
	private int closeStatus;
	private String MainImg;
	private String Title;
	private int isSett;
	public int getAmount() {
		return Amount;
	}
	public void setAmount(int amount) {
		// Java is case-sensitive, so Amount is the field and amount the parameter; giving the
		// parameter the field's exact name would turn this into a self-assignment and leave the
		// field unchanged.
		Amount = amount;
	}
	public String getWaybillCode() {
		return WaybillCode;
	}
	public void setWaybillCode(String waybillCode) {
		WaybillCode = waybillCode;
	}
	public String getShipping() {
		return Shipping;
	}
	public void setShipping(String shipping) {
		Shipping = shipping;
	}
	public String getRealPrice() {
		return realPrice;
	}
	public void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}
	public String getSkuName() {
		return skuName;
	}
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCid() {
		return Cid;
	}
	public void setCid(String cid) {
		Cid = cid;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getGoodPrice() {
		return goodPrice;
	}
	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}
	public String getPostPrice() {
		return postPrice;
	}
	public void setPostPrice(String postPrice) {
		this.postPrice = postPrice;
	}
	public String getDiscountPirce() {
		return discountPirce;
	}
	public void setDiscountPirce(String discountPirce) {
		this.discountPirce = discountPirce;
	}
	public String getOutTime() {
		return outTime;
	}
	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}
	public String getOutReason() {
		return outReason;
	}
	public void setOutReason(String outReason) {
		this.outReason = outReason;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getCloseStatus() {
		return closeStatus;
	}
	public void setCloseStatus(int closeStatus) {
		this.closeStatus = closeStatus;
	}

	public String getMainImg() {
		return MainImg;
	}
	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	/**
	 * These fields are declared after the methods that use them, which Java allows; OrderNo is a
	 * long, so order numbers beyond the int range still fit.
	 */
	private long OrderNo;
	private double TotalFee;
	private String OrderTime;
	private String PayTime;
	private int PayFrom;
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
		TotalFee = totalFee;
	}
	public String getOrderTime() {
		return OrderTime;
	}
	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}
	public String getPayTime() {
		return PayTime;
	}
	public void setPayTime(String payTime) {
		PayTime = payTime;
	}
	public int getPayFrom() {
		return PayFrom;
	}
	public void setPayFrom(int payFrom) {
		PayFrom = payFrom;
	}
	public int getIsSett() {
		return isSett;
	}
	public void setIsSett(int isSett) {
		this.isSett = isSett;
	}
	
}
