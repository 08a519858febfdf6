/*
 * Compact product entry of the kind held in DiscoverFragment3's goodList: id, main image, title,
 * category id, sale, old and market prices, sales count and a Process value, each with plain
 * accessors.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class GoodItemBean extends EmptyPlaceholder{
	private int ItemId;
	private String MainImg;
	private String Title;
	/**
	 * This field is named Cid here but CId in CateGoodBean and GoodDetailBean; Java field names
	 * are case-sensitive, so code that maps by name must use this spelling.
	 */
	private String Cid;
	private double SalePrice;
	private double OldPrice;
	private int SellNums;
	/**
	 * Process is spelled with one c here, while GoodDetailBean spells it Proccess.
	 */
	private int Process;
	private double MarketPrice;
	
	
	public double getMarketPrice() {
		return MarketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}

	public int getProcess() {
		return Process;
	}

	public void setProcess(int process) {
		Process = process;
	}

	public int getItemId() {
		return ItemId;
	}

	public void setItemId(int itemId) {
		ItemId = itemId;
	}

	public double getSalePrice() {
		return SalePrice;
	}

	public void setSalePrice(double salePrice) {
		SalePrice = salePrice;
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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getMainImg() {
		return MainImg;
	}

	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}
	
	
}
