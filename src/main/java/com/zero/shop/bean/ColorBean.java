/*
 * Describes one color of an item by color id, item id and name, plus a raw Gson JsonArray of SKU
 * model entries that is left unparsed.
 */
package com.zero.shop.bean;

import com.google.gson.JsonArray;
import com.zero.shop.main.EmptyPlaceholder;

public class ColorBean extends EmptyPlaceholder{
	private int ClrId;
	private int ItemId;
	private String ClrName;
	private JsonArray ItemSkuModelList;
	
	public int getClrId() {
		return ClrId;
	}
	public void setClrId(int clrId) {
		ClrId = clrId;
	}
	public int getItemId() {
		return ItemId;
	}
	public void setItemId(int itemId) {
		ItemId = itemId;
	}
	public String getClrName() {
		return ClrName;
	}
	public void setClrName(String clrName) {
		ClrName = clrName;
	}
	public JsonArray getItemSkuModelList() {
		return ItemSkuModelList;
	}
	/**
	 * The array is stored by reference, so later changes the caller makes to it show through
	 * getItemSkuModelList.
	 */
	public void setItemSkuModelList(JsonArray itemSkuModelList) {
		ItemSkuModelList = itemSkuModelList;
	}
	
}
