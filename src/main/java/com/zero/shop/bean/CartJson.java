/*
 * Serializable cart entry that carries an item id, a SKU id and a quantity, all held as strings
 * and exposed through plain getters and setters.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class CartJson extends EmptyPlaceholder implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ItemId;//商品id,
	private String SkuId;//商品skuid,
	private String Num;//购物车内商品数量
	
	public String getItemId() {
		return ItemId;
	}
	public void setItemId(String itemId) {
		ItemId = itemId;
	}
	public String getSkuId() {
		return SkuId;
	}
	public void setSkuId(String skuId) {
		SkuId = skuId;
	}
	public String getNum() {
		return Num;
	}
	/**
	 * The quantity arrives as text, so callers must parse it before doing arithmetic with it.
	 */
	public void setNum(String num) {
		Num = num;
	}
	
	
}
