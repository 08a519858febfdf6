/*
 * Represents one line of an order: item and order numbers, title, SKU property text, image, unit
 * price, amount and money fields. All members are field accessors, and no method derives one value
 * from another.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class OrderItem extends EmptyPlaceholder{
	private String Cid;
	private int OrderItemId;
	/**
	 * OrderNo is a long, the same type the other order beans use for order numbers, while
	 * OrderItemId and ItemId are ints.
	 */
	private long OrderNo;
	private String Title;
	private String SkuPropName;
	private int ItemId;
	private double Price;
	private int Amount;
	private double DiscountFee;
	/**
	 * TotalFee is stored as set, not computed from Price, Amount and DiscountFee, so changing
	 * those leaves it untouched.
	 */
	private double TotalFee;
	private String Ext1;
	private String MainImg;
	private double DivideMoney;
	/**
	 * DivideMoney and LowerMoney read 0.0 when never set, the same value as an explicit zero.
	 */
	private double LowerMoney;
	
	public String getCid() {
		return Cid;
	}
	public void setCid(String cid) {
		Cid = cid;
	}
	public int getOrderItemId() {
		return OrderItemId;
	}
	public void setOrderItemId(int orderItemId) {
		OrderItemId = orderItemId;
	}
	public long getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(long orderNo) {
		OrderNo = orderNo;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getSkuPropName() {
		return SkuPropName;
	}
	public void setSkuPropName(String skuPropName) {
		SkuPropName = skuPropName;
	}
	public int getItemId() {
		return ItemId;
	}
	public void setItemId(int itemId) {
		ItemId = itemId;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public int getAmount() {
		return Amount;
	}
	public void setAmount(int amount) {
		Amount = amount;
	}
	public double getDiscountFee() {
		return DiscountFee;
	}
	public void setDiscountFee(double discountFee) {
		DiscountFee = discountFee;
	}
	public double getTotalFee() {
		return TotalFee;
	}
	public void setTotalFee(double totalFee) {
		TotalFee = totalFee;
	}
	public String getExt1() {
		return Ext1;
	}
	public void setExt1(String ext1) {
		Ext1 = ext1;
	}
	public String getMainImg() {
		return MainImg;
	}
	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}
	public double getDivideMoney() {
		return DivideMoney;
	}
	public void setDivideMoney(double divideMoney) {
		DivideMoney = divideMoney;
	}
	public double getLowerMoney() {
		return LowerMoney;
	}
	public void setLowerMoney(double lowerMoney) {
		LowerMoney = lowerMoney;
	}
	
}
