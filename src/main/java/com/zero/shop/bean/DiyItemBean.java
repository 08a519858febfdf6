/*
 * Serializable line of a custom item set: it links itemid to soitemid together with soitemprice, a
 * type code and a quantity, all kept as plain fields.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class DiyItemBean extends EmptyPlaceholder implements Serializable{

	private static final long serialVersionUID = 1L;
	private int ctiemid;
	private int itemid; //商品id, 
	private int type;
	private int soitemid; //商品id, 
	/**
	 * soitemprice is a double, so quantity times price, for example 3 times 9.9, gives
	 * 29.700000000000003 and should be rounded.
	 */
	private double soitemprice;
	private int num;

	public int getCtiemid() {
		return ctiemid;
	}

	public void setCtiemid(int ctiemid) {
		this.ctiemid = ctiemid;
	}

	public int getItemid() {
		return itemid;
	}

	public void setItemid(int itemid) {
		this.itemid = itemid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSoitemid() {
		return soitemid;
	}

	public void setSoitemid(int soitemid) {
		this.soitemid = soitemid;
	}

	public double getSoitemprice() {
		return soitemprice;
	}

	public void setSoitemprice(double soitemprice) {
		this.soitemprice = soitemprice;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
	

	

}
