/*
 * Serializable full product detail: ids, progress and status codes, stock and sales counters,
 * prices, texts such as title, description and properties, an image address array and a raw Gson
 * JsonArray of colors. Every field is read and written through getter and setter pairs with no
 * validation, and the array and JsonArray values are stored and returned by reference. The only
 * logic is an overloaded setSalePrice that accepts either an int or a double.
 */
package com.zero.shop.bean;

import com.google.gson.JsonArray;
import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class GoodDetailBean extends EmptyPlaceholder implements Serializable{
	/**
	 * Bumping this UID makes previously serialized detail objects fail to deserialize; leaving it
	 * at 1 keeps them loadable, with new fields defaulted.
	 */
	private static final long serialVersionUID = 1L;
	private int ItemId;
	private int Proccess;
	private String Preferential;
	private int TerminalType;
	private String PreferentialModels;
	private int PostageId;
	private String Properties;
	private int Stock;
	private String MainImg;
	private int IsFare;
	private String ItemNo;
	private String SukTitle;
	private String Title;
	/**
	 * CId is a string, while the numeric ids around it are ints.
	 */
	private String CId;
	/**
	 * Prices are doubles; compare or display them only after rounding, since 0.1 plus 0.2 is not
	 * exactly 0.3.
	 */
	private double SalePrice;
	private double MarketPrice;
	private double OldPrice;
	private int SellNums;
	private int Status;
	private int BrowseNum;
	private String CreateTime;
	private int IsShowCase;
	private int Weight;
	private int LikeNum;
	private int Buys;
	private int IsCollect;
	private String UpdateTime;
	private String supplier;
	private String ItemDesc;
	private String tgTitle;
	private String tgUrl;
	/**
	 * Image addresses are held as an array that is null until set, so callers should check it
	 * before iterating.
	 */
	private String[] ItemImgs;
	/**
	 * Color data is kept as an unparsed Gson JsonArray; callers read its elements themselves.
	 */
	private JsonArray itemColor;
	private int Divided;
	public int getProccess() {
		return Proccess;
	}
	public void setProccess(int proccess) {
		Proccess = proccess;
	}
	public int getDivided() {
		return Divided;
	}
	public void setDivided(int divided) {
		Divided = divided;
	}
	/**
	 * Returns the stored array itself, so writes into it change this bean's images.
	 */
	public String[] getItemImgs() {
		return ItemImgs;
	}
	public void setItemImgs(String[] itemImgs) {
		ItemImgs = itemImgs;
	}
	public String getTgTitle() {
		return tgTitle;
	}
	public void setTgTitle(String tgTitle) {
		this.tgTitle = tgTitle;
	}
	public String getItemDesc() {
		return ItemDesc;
	}
	public void setItemDesc(String itemDesc) {
		ItemDesc = itemDesc;
	}
	public int getStock() {
		return Stock;
	}
	public void setStock(int stock) {
		Stock = stock;
	}
	public int getBuys() {
		return Buys;
	}
	public void setBuys(int buys) {
		Buys = buys;
	}
	public int getLikeNum() {
		return LikeNum;
	}
	public void setLikeNum(int likeNum) {
		LikeNum = likeNum;
	}
	public String getProperties() {
		return Properties;
	}
	public void setProperties(String properties) {
		Properties = properties;
	}
	public int getWeight() {
		return Weight;
	}
	public void setWeight(int weight) {
		Weight = weight;
	}
	public int getIsShowCase() {
		return IsShowCase;
	}
	public void setIsShowCase(int isShowCase) {
		IsShowCase = isShowCase;
	}
	public String getMainImg() {
		return MainImg;
	}
	public void setMainImg(String mainImg) {
		MainImg = mainImg;
	}
	public int getBrowseNum() {
		return BrowseNum;
	}
	public void setBrowseNum(int browseNum) {
		BrowseNum = browseNum;
	}
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	public int getItemId() {
		return ItemId;
	}
	public void setItemId(int itemId) {
		ItemId = itemId;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public String getTgUrl() {
		return tgUrl;
	}
	public void setTgUrl(String tgUrl) {
		this.tgUrl = tgUrl;
	}
	public int getPostageId() {
		return PostageId;
	}
	public void setPostageId(int postageId) {
		PostageId = postageId;
	}
	public int getSellNums() {
		return SellNums;
	}
	public void setSellNums(int sellNums) {
		SellNums = sellNums;
	}
	public String getCId() {
		return CId;
	}
	public void setCId(String cId) {
		CId = cId;
	}
	public int getIsFare() {
		return IsFare;
	}
	public void setIsFare(int isFare) {
		IsFare = isFare;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getPreferential() {
		return Preferential;
	}
	public void setPreferential(String preferential) {
		Preferential = preferential;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getSukTitle() {
		return SukTitle;
	}
	public void setSukTitle(String sukTitle) {
		SukTitle = sukTitle;
	}
	public double getSalePrice() {
		return SalePrice;
	}
	/**
	 * The int overload widens the whole number into the double field, so setSalePrice(59) stores
	 * 59.0; a double argument such as 59.5 picks the overload further down instead.
	 */
	public void setSalePrice(int price) {
		SalePrice = price;
	}
	public int getTerminalType() {
		return TerminalType;
	}
	public void setTerminalType(int terminalType) {
		TerminalType = terminalType;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getItemNo() {
		return ItemNo;
	}
	public void setItemNo(String itemNo) {
		ItemNo = itemNo;
	}
	public String getPreferentialModels() {
		return PreferentialModels;
	}
	public void setPreferentialModels(String preferentialModels) {
		PreferentialModels = preferentialModels;
	}
	public int getIsCollect() {
		return IsCollect;
	}
	public void setIsCollect(int isCollect) {
		IsCollect = isCollect;
	}
	public JsonArray getItemColor() {
		return itemColor;
	}
	/**
	 * The array is stored by reference, like the image array, so the caller's array and this bean
	 * share state.
	 */
	public void setItemColor(JsonArray itemColor) {
		this.itemColor = itemColor;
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
	/**
	 * Double overload of setSalePrice; Java picks it for any double argument and the int version
	 * for int ones, and both write the same field.
	 */
	public void setSalePrice(double price) {
		SalePrice = price;
	}
	
	
	
}
