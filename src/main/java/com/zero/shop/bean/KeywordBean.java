/*
 * Recommendation entry with an id, name, target object, type, creation time and image, all as
 * strings that are set and read without conversion.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class KeywordBean extends EmptyPlaceholder{
	/**
	 * The id and type are strings here, so comparing them with int ids elsewhere needs parsing,
	 * for example Integer.parseInt on "12".
	 */
	private String RecId;
	private String Name;
	private String RecObject;
	private String Type;
	private String CreateTime;
	private String Image;
	public String getRecId() {
		return RecId;
	}
	public void setRecId(String recId) {
		RecId = recId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getRecObject() {
		return RecObject;
	}
	public void setRecObject(String recObject) {
		RecObject = recObject;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
}
