/*
 * Holds one received-item entry with amount, option name, delivery time, nickname and image, all
 * stored as Strings with plain accessors.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class ReceiveBean extends EmptyPlaceholder{
	/**
	 * These fields are package-private, so code in this package can read and write them directly
	 * without the accessors. Amount is text here, not a number.
	 */
	String Amount;
	String SkuPropName;
	String DeliveryTime;
	String usernick;
	String userImg;
	
	
	public String getUserImg() {
		return userImg;
	}
	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
	public String getUsernick() {
		return usernick;
	}
	public void setUsernick(String usernick) {
		this.usernick = usernick;
	}
	public String getSkuPropName() {
		return SkuPropName;
	}
	public void setSkuPropName(String skuPropName) {
		SkuPropName = skuPropName;
	}
	
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getDeliveryTime() {
		return DeliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		DeliveryTime = deliveryTime;
	}
	
	
}
