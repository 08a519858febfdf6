/*
 * Serializable category entry with id, name, sort order, status, type, image and a PublicNO value,
 * each stored and returned unchanged by its accessors.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class CateLeftBean extends EmptyPlaceholder implements Serializable{
	/**
	 * Keeping the UID at 1 across field changes lets older serialized instances still load, with
	 * any missing fields left at their defaults such as 0 or null.
	 */
	private static final long serialVersionUID = 1L;
	private int CId;
	private String Name;
	private int SortOrder;
	private int Status;
	private int Ctype;
	private int PublicNO;
	private String Image;
	
	public int getCId() {
		return CId;
	}
	public void setCId(int cId) {
		CId = cId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getSortOrder() {
		return SortOrder;
	}
	public void setSortOrder(int sortOrder) {
		SortOrder = sortOrder;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getCtype() {
		return Ctype;
	}
	public void setCtype(int ctype) {
		Ctype = ctype;
	}
	public int getPublicNO() {
		return PublicNO;
	}
	public void setPublicNO(int publicNO) {
		PublicNO = publicNO;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
}
