/*
 * Holds one product row of a category listing: id, main image, title, category id, three prices,
 * sales count and status, each read and written through direct getter and setter pairs with no
 * checks.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class CateGoodBean extends EmptyPlaceholder{
	private int ItemId;
	private String MainImg;
	private String Title;
	/**
	 * The category id is a string here, while CateLeftBean stores CId as an int, so matching the
	 * two needs a conversion.
	 */
	private String CId;
	/**
	 * Prices are doubles, so a sum such as 0.1 plus 0.2 gives 0.30000000000000004 and needs
	 * rounding before display.
	 */
	private double SalePrice;
	private double MarketPrice;
	private double OldPrice;
	private int SellNums;
	private int Status;
	
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getItemId() {
		return ItemId;
	}
	public void setItemId(int itemId) {
		ItemId = itemId;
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
	public String getCId() {
		return CId;
	}
	public void setCId(String cId) {
		CId = cId;
	}
	public double getSalePrice() {
		return SalePrice;
	}
	public void setSalePrice(double salePrice) {
		SalePrice = salePrice;
	}
	public double getMarketPrice() {
		return MarketPrice;
	}
	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}
	public double getOldPrice() {
		return OldPrice;
	}
	public void setOldPrice(double oldPrice) {
		OldPrice = oldPrice;
	}
	public int getSellNums() {
		return SellNums;
	}
	public void setSellNums(int sellNums) {
		SellNums = sellNums;
	} 
}
